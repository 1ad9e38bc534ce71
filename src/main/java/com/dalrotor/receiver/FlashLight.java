/*
 * Toggles the device torch each time the broadcast arrives, using the old Camera API, and then
 * reposts the shared menu notification. The open Camera and the on/off flag are static, so a later
 * broadcast handled by a new receiver instance can release the camera an earlier one opened.
 */
package com.dalrotor.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.widget.Toast;

import com.freemobilesecurity.antivirus.R;
import com.dalrotor.ui.custom.CustomNotificationMenu;

public class FlashLight extends BroadcastReceiver {
    /**
     * Holds the camera opened for the torch; it is null whenever the torch is off or opening it
     * failed.
     */
    public static Camera camera;
    public static boolean torchOn = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // If the flag is true but camera is null, neither field changes and the torch stays
            // marked as on.
            if (torchOn) {
                if (camera != null) {
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                    torchOn = false;
                }

            } else {

                // Camera.open() returns null when there is no back-facing camera and throws if the
                // camera is busy; a throw lands in the outer catch, which also skips the
                // notification repost.
                camera = Camera.open();

                if (camera == null) {
                    Toast.makeText(context, R.string.no_camera, Toast.LENGTH_SHORT).show();
                } else {
                    final Camera.Parameters parameters = camera.getParameters();
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    try {
                        camera.setParameters(parameters);
                        camera.startPreview();
                        torchOn = true;
                    } catch (Exception e) {
                        // The camera is released, so a later try can open it again.
                        camera.release();
                        camera = null;
                        Toast.makeText(context, R.string.no_flash, Toast.LENGTH_SHORT).show();
                    }

                }
            }
            // Reposts the menu notification so it reflects the new torch state.
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(CustomNotificationMenu.NOTIFICATION_MENU_ID, CustomNotificationMenu.getNotification(context));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
