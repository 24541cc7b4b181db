// Stand-in for androidmads QRGenerator (com.github.androidmads:QRGenerator, JitPack only): not
// served by any registry here. Only the TEXT type is used (UsersCard; PartnerOffersAdapter passes "TEXT_TYPE").
package androidmads.library.qrgenearator;

/** The content types an encoder accepts. */
public final class QRGContents {
    private QRGContents() {
    }

    public static final class Type {
        public static final String TEXT = "TEXT_TYPE";

        private Type() {
        }
    }
}
