/*
 * Stand-in for Firebase Cloud Messaging's token service (FirebaseMessaging.getToken), which needs
 * Google's servers and a google-services project this build doesn't have. Tests that subscribe the
 * device to pushes use it as a Robolectric shadow (with com.google.firebase.messaging among the
 * instrumented packages): the device's token is the one the test gives [token]. Messages are
 * delivered by the test itself, through the app's messaging service.
 */
package fcm;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@Implements(FirebaseMessaging.class)
public class ShadowFirebaseMessaging {
  /** The token FCM would have issued to this device. */
  public static volatile String token = "stand-in-device-token";

  private static FirebaseMessaging instance;

  @Implementation
  protected static synchronized FirebaseMessaging getInstance() {
    if (instance == null) {
      instance = Shadow.newInstanceOf(FirebaseMessaging.class);
    }
    return instance;
  }

  @Implementation
  protected Task<String> getToken() {
    return Tasks.forResult(token);
  }
}
