package backaudio.android.baapi;

/**
 * Stand-in for the BackAudio SDK's API: it keeps the id that reports are sent under.
 */
public class BaApi {
    private static final BaApi INSTANCE = new BaApi();
    private String mSendId;

    public static BaApi getInstance() {
        return INSTANCE;
    }

    public void initSendId(String sendId) {
        mSendId = sendId;
    }

    public String getSendId() {
        return mSendId;
    }
}
