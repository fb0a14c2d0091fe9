/*
 * A stateless singleton factory that builds a new Api client each time it is invoked, for use as a
 * lazy initialiser.
 */
package app.dialogs;

import com.brabetor.api.Api;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ApiProvider extends Lambda implements Function0 {
    public static final ApiProvider INSTANCE = new ApiProvider();

    ApiProvider() {
        super(0);
    }

    @Override
    public final Api invoke() {
        return new Api("YOUR_API_TOKEN");
    }
}
