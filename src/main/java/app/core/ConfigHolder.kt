package app.core

import com.brabetor.api.model.Config

/** The config loaded from the maker's server at start (DNS servers, logo, theme). */
object ConfigHolder {
    var config: Config = Config()
}
