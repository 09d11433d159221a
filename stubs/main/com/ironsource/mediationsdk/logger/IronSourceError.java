package com.ironsource.mediationsdk.logger;

/**
 * Stand-in (see IronSource): why an ad failed.
 */
public class IronSourceError {
    private final String errorMessage;

    public IronSourceError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
