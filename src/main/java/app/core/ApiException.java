package app.core;

/** A refused login: the panel did not accept the account, or the account has expired. */
public abstract class ApiException extends RuntimeException {
    ApiException(String message) {
        super(message);
    }

    public static final class UnauthorizedException extends ApiException {
        public static final UnauthorizedException instance = new UnauthorizedException();

        private UnauthorizedException() {
            super("Unauthorized");
        }
    }

    public static final class ExpiredException extends ApiException {
        public static final ExpiredException instance = new ExpiredException();

        private ExpiredException() {
            super("Account expired");
        }
    }
}
