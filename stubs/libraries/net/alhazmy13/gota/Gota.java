// Stand-in for Gota (not served by the registry): requests nothing and answers every asked
// permission as granted.
package net.alhazmy13.gota;

import android.app.Activity;

public class Gota {

    public interface OnRequestPermissionsBack {
        void onRequestBack(int requestId, GotaResponse response);
    }

    public static class GotaResponse {
        public boolean isAllGranted() {
            return true;
        }
    }

    public static class Builder {
        private int requestId;
        private OnRequestPermissionsBack listener;

        public Builder(Activity activity) {
        }

        public Builder withPermissions(String... permissions) {
            return this;
        }

        public Builder requestId(int requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder setListener(OnRequestPermissionsBack listener) {
            this.listener = listener;
            return this;
        }

        /**
         * No permission is ever requested and every response reports all granted; the real Gota
         * asks the user and reports what was granted.
         */
        public void check() {
            if (listener != null) {
                listener.onRequestBack(requestId, new GotaResponse());
            }
        }
    }
}
