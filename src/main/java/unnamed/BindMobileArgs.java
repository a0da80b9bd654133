/*
 * Holds what step one hands to step two. Only the nested Builder writes the fields; the getters
 * read them back. No builder method sets userConfirm, so every built instance reports false there.
 */
package unnamed;

/** What step one of changing the bound mobile hands to step two: both numbers, the image captcha and the SMS ticket. */
public class BindMobileArgs {
    private String newMobile;
    private String oldMobile;
    private String imageCaptcha;
    private String ticket;
    private boolean userConfirm;

    public String getNewMobile() {
        return newMobile;
    }

    public String getOldMobile() {
        return oldMobile;
    }

    public String getImageCaptcha() {
        return imageCaptcha;
    }

    public String getTicket() {
        return ticket;
    }

    public boolean isUserConfirm() {
        return userConfirm;
    }

    public static class Builder {
        /**
         * The builder owns a single instance from the start, and build returns that same object
         * rather than a copy. Setter calls made after build still change args already handed out,
         * and building twice gives the same object.
         */
        private final BindMobileArgs args = new BindMobileArgs();

        public Builder newMobile(String mobile) {
            args.newMobile = mobile;
            return this;
        }

        public Builder oldMobile(String mobile) {
            args.oldMobile = mobile;
            return this;
        }

        public Builder captcha(String imageCaptcha) {
            args.imageCaptcha = imageCaptcha;
            return this;
        }

        public Builder ticket(String ticket) {
            args.ticket = ticket;
            return this;
        }

        public BindMobileArgs build() {
            return args;
        }
    }
}
