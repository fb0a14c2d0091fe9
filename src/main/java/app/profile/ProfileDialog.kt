package app.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import app.core.ConfigHolder
import app.dialogs.BaseFullscreenDialog
import app.ui.binding.FragmentAddProfileBinding
import com.brabetor.core.common.AppStore
import com.brabetor.core.data.Profile

/** Adds a profile, or edits the given one: name, username, password and a server from the config's DNS list. */
class ProfileDialog() : BaseFullscreenDialog() {

    /** A dialog that the system recreates saves without a callback: the profiles screen follows the store. */
    private var onSaved: () -> Unit = {}

    /** Kept in the arguments, so a dialog that the system recreates edits the same profile. */
    private val profile: Profile? get() = arguments?.getParcelable("profile")

    constructor(profile: Profile?, onSaved: () -> Unit) : this() {
        arguments = Bundle().apply { putParcelable("profile", profile) }
        this.onSaved = onSaved
    }

    constructor(onSaved: () -> Unit) : this(null, onSaved)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAddProfileBinding.inflate(inflater, container, false)
        val servers = ConfigHolder.config.dnsServers
        binding.serverSpinner.adapter =
            ArrayAdapter(inflater.context, android.R.layout.simple_spinner_dropdown_item, servers.map { it.name })
        profile?.let { old ->
            binding.etName.setText(old.name)
            binding.etUserName.setText(old.userName)
            binding.etPassword.setText(old.password)
            binding.serverSpinner.setSelection(maxOf(0, servers.indexOfFirst { it.id == old.id }))
        }
        binding.btnCancel.setOnClickListener { dismiss() }
        binding.btnCreateProfile.setOnClickListener {
            val server = servers.getOrNull(binding.serverSpinner.selectedItemPosition) ?: return@setOnClickListener
            val name = binding.etName.text.toString().trim()
            val user = binding.etUserName.text.toString().trim()
            val password = binding.etPassword.text.toString()
            profile?.let { AppStore.INSTANCE.deleteProfile(it) }
            AppStore.INSTANCE.saveProfile(Profile(server.id, name, user, password, server.portalUrl, server.portalUrl + user))
            dismiss()
            onSaved()
        }
        return binding.root
    }
}
