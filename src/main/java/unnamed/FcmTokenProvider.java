/*
 * Gets a messaging token for a sender id, building a named FirebaseApp on the first call and
 * reusing it for every later call.
 */
package unnamed;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.iid.FirebaseInstanceId;

public class FcmTokenProvider extends BaseCipher {

    public FirebaseApp firebaseConfig;

    @Override
    public String fetchToken(String senderId) throws Throwable {
        initFirebaseApp(senderId);
        // The "FCM" scope asks the instance id service for a messaging token for the given sender.
        return FirebaseInstanceId.getInstance(firebaseConfig).getToken(senderId, "FCM");
    }

    /**
     * Builds the app only while firebaseConfig is null, so the app with this fixed name is created
     * once per instance; its options keep the sender id from that first call.
     */
    public final void initFirebaseApp(String senderId) {
        if (firebaseConfig != null)
            return;

        FirebaseOptions.Builder builder = new FirebaseOptions.Builder();

        builder.setGcmSenderId(senderId);

        builder.setApplicationId("OMIT_ID");
        builder.setApiKey("OMIT_KEY");

        FirebaseOptions options = builder.build();

        firebaseConfig = FirebaseApp.initializeApp(CipherKeys.appContext, options, "ONESIGNAL_SDK_FCM_APP_NAME");
    }

    @Override
    public String getServiceName() {
        return "FCM";
    }
}
