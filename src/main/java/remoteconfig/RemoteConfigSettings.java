/*
 * Immutable remote config settings made through Builder. Both values are copied from the builder
 * at build time, so later builder changes don't affect a built instance.
 */
package remoteconfig;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public class RemoteConfigSettings {
    private final long fetchTimeout;
    private final long minimumFetchInterval;

    public static class Builder {
        /**
         * Fixed at 60: the builder has no setter for it, so every built instance reports 60.
         */
        private long fetchTimeout = 60;
        private long minimumFetchInterval = ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;

        public RemoteConfigSettings build() {
            return new RemoteConfigSettings(this);
        }

        public Builder setMinimumFetchInterval(long interval) {
            // Zero is accepted; a negative value such as -1 throws and leaves the earlier value in
            // place.
            if (interval >= 0) {
                this.minimumFetchInterval = interval;
                return this;
            }
            throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. " + interval + " is an invalid argument");
        }
    }

    private RemoteConfigSettings(Builder builder) {
        this.fetchTimeout = builder.fetchTimeout;
        this.minimumFetchInterval = builder.minimumFetchInterval;
    }

    public long getFetchTimeout() {
        return this.fetchTimeout;
    }

    public long getMinimumFetchInterval() {
        return this.minimumFetchInterval;
    }
}
