// Stand-in for the Udesk SDK's chat screen settings, written from this app's callers. The stand-in
// opens no chat screen, so the colours and icons set here are taken and not used.
package cn.udesk.config;

public class UdeskConfig {

    public static class Builder {

        public Builder setUdeskTitlebarBgResId(int resId) {
            return this;
        }

        public Builder setUdeskTitlebarTextLeftRightResId(int resId) {
            return this;
        }

        public Builder setUdeskIMLeftTextColorResId(int resId) {
            return this;
        }

        public Builder setUdeskIMRightTextColorResId(int resId) {
            return this;
        }

        public Builder setUdeskIMAgentNickNameColorResId(int resId) {
            return this;
        }

        public Builder setUdeskIMTimeTextColorResId(int resId) {
            return this;
        }

        public Builder setUdeskIMTipTextColorResId(int resId) {
            return this;
        }

        public Builder setUdeskbackArrowIconResId(int resId) {
            return this;
        }

        public Builder setUdeskCommityBgResId(int resId) {
            return this;
        }

        public Builder setUdeskCommityTitleColorResId(int resId) {
            return this;
        }

        public Builder setUdeskCommitysubtitleColorResId(int resId) {
            return this;
        }

        public Builder setUdeskCommityLinkColorResId(int resId) {
            return this;
        }

        public Builder setUdeskProductBgResId(int resId) {
            return this;
        }

        public Builder setUdeskProductMaxLines(int maxLines) {
            return this;
        }

        public Builder setScaleMax(int scaleMax) {
            return this;
        }

        /**
         * build returns a bare UdeskConfig that carries none of the values given to the setters,
         * unlike the Udesk SDK, whose builder passes its settings into the config it builds.
         */
        public UdeskConfig build() {
            return new UdeskConfig();
        }
    }
}
