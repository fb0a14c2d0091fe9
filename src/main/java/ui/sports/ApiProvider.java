/*
 * Factory for the sports API client with a fixed token; the fragment's lazy field runs it once, on
 * first use.
 */
package ui.sports;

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
