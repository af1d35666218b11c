/*
 * Handles Firebase Cloud Messaging events for the app. For each message with a notification
 * payload, it raises a per-technician counter in the Firebase Realtime Database and shows a system
 * notification that opens MainActivity. The counter's name comes from the second word of the
 * title, and "Recordatorio" makes the phone vibrate instead of writing to the database. On a token
 * refresh, it posts the new token with the stored user id to the web service. The Retrofit client
 * is set up only in onNewToken, just before sendRegistrationToServer needs it.
 */
package com.norrevel.pestwareapp.api.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.norrevel.pestwareapp.R;
import com.norrevel.pestwareapp.api.WebClientApi;
import com.norrevel.pestwareapp.api.WebServiceApi;
import com.norrevel.pestwareapp.api.request.RequestTokenFcm;
import com.norrevel.pestwareapp.common.SharedPreferencesManager;
import com.norrevel.pestwareapp.ui.login.MainActivity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Set in updateCountNotification and read again inside its asynchronous listener; every
     * assignment uses the same database root, so the callback reaches the same place.
     */
    private DatabaseReference databaseReference;
    WebClientApi webClientApi;
    WebServiceApi webServiceApi;

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Must run before sendRegistrationToServer, because webServiceApi is null until this is
     * called; the message-handling path never calls it or needs it.
     */
    private void retrofitInit(){
        webClientApi=WebClientApi.getInstance();
        webServiceApi=webClientApi.getWebServiceApi();
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            // Nothing in the data payload is read; the map is only logged, and handleNow only logs
            // too.
            handleNow();
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            String title = remoteMessage.getNotification().getTitle();
            String messageBody = remoteMessage.getNotification().getBody();
            // The second word of the title names the counter to increase.
            String[] split = title != null ? title.split(" ") : new String[0];
            // Only a title with at least two space-separated words names a counter. For example, "Nuevo Servicio
            // asignado" gives the counter "Servicio".
            if (split.length > 1) {
                String counter = split[1];
                Log.d(TAG, "Count: " + counter);
                updateCountNotification(counter);
            }
            // Runs whether or not a counter was found, so a one-word or null title still produces
            // a notification.
            sendNotification(title, messageBody);
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);
        // onNewToken is the only caller of sendRegistrationToServer, so the client is created
        // right before the request that uses it.
        retrofitInit();
        sendRegistrationToServer(token);
    }

    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }

    /**
     * Sends the FCM registration token of the current user to the server.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
        // Uses the user id key, not the employee id key that updateCountNotification uses for the
        // database path; both are read from the "EMPLOYEE_FILE" preferences.
        final int idUser=SharedPreferencesManager.getSomeIntegerValue("PREF_EMPLOYEE_USER_ID", "EMPLOYEE_FILE");
        RequestTokenFcm requestTokenFcm=new RequestTokenFcm(idUser,token);
        Call<Void> responseCall = webServiceApi.postTokenFcm(requestTokenFcm);
        // The request runs asynchronously, and both callbacks are empty, so success and failure
        // alike go unnoticed and the token is not sent again.
        responseCall.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
            }
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
            }
        });
    }

    /**
     * Either vibrates for "Recordatorio" or bumps technicians/<employeeId>/<counter>. The first
     * read only checks whether the technician node exists, and the increment happens in a separate
     * transaction.
     */
    private void updateCountNotification(String counter){
        if(counter.equals("Recordatorio")){
            Vibrator v = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
            // The duration is in milliseconds, so 1000 gives one second of vibration.
            v.vibrate(1000);
        }else{
            final int idEmployee= SharedPreferencesManager.getSomeIntegerValue("PREF_EMPLOYEE_ID", "EMPLOYEE_FILE");
            databaseReference =  FirebaseDatabase.getInstance().getReference();
            // A single-value listener fires once and is then removed, so each message makes one
            // read.
            databaseReference.child("technicians").child(String.valueOf(idEmployee)).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    if(dataSnapshot.exists()) {
                        // The counter is increased in a transaction; a missing value counts as zero.
                        // The transaction writes only this counter's key and leaves the other
                        // counters as they are.
                        databaseReference.child("technicians").child(String.valueOf(idEmployee)).child(counter).runTransaction(new Transaction.Handler() {
                            @Override
                            public Transaction.Result doTransaction(MutableData mutableData) {
                                Object numberNotification = mutableData.getValue();
                                // Stored numbers come back as Long, so toString then parseInt
                                // turns a stored 3 into "3", then 3, and writes 4.
                                int currentNotification = numberNotification == null ? 0 : Integer.parseInt(numberNotification.toString());
                                mutableData.setValue(currentNotification + 1);
                                return Transaction.success(mutableData);
                            }
                            @Override
                            public void onComplete(DatabaseError databaseError, boolean committed, DataSnapshot snapshot) {
                            }
                        });
                    }else{
                        // When the technician node is missing, it is created with four counters at
                        // zero, and the incoming counter is not raised. So the first "Nuevo
                        // Servicio asignado" for a new technician leaves Servicio at 0. A counter
                        // name outside these four appears only once a later message takes the
                        // transaction branch.
                        Map<String, Object> notification = new HashMap<>();
                        notification.put("Servicio", 0);
                        notification.put("Refuerzo", 0);
                        notification.put("Garantia", 0);
                        notification.put("Seguimiento", 0);
                        // setValue replaces the whole technician node with this map.
                        databaseReference.child("technicians").child(String.valueOf(idEmployee)).setValue(notification);
                    }
                }
                @Override
                public void onCancelled(DatabaseError databaseError) {
                }
            });
        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     */
    private void sendNotification(String messageTitle,String messageBody) {
        Intent intent = new Intent(this, MainActivity.class);
        // If MainActivity is already in the task, the activities above it are closed rather than a
        // second copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With request code 0 and FLAG_ONE_SHOT, the pending intent can be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        // The same id names the builder's channel and the channel created below; from Oreo on, a
        // notification posts only to a channel that exists.
        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(messageTitle)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            // Creating a channel whose id already exists is allowed by the platform, so this runs
            // safely on every message.
            notificationManager.createNotificationChannel(channel);
        }

        // The fixed id 0 makes each new notification replace the previous one instead of stacking.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
