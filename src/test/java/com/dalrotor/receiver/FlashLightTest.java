/*
 * Drives FlashLight through its FLASH_LIGHT broadcast with a camera shadow that picks the
 * back-facing camera the way Camera.open() does on a device, and that can be told to reject
 * parameters. One test walks the torch through on, off, a camera that refuses torch mode, and no
 * camera at all. At each step it checks FlashLight's static camera and torchOn fields, the
 * shadow's preview and release state, the menu notification and the latest toast.
 */
package com.dalrotor.receiver;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;

import com.dalrotor.ui.custom.CustomNotificationMenu;
import com.freemobilesecurity.antivirus.R;
import com.freemobilesecurity.antivirus.TestApps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FlashLightTest.ShadowBackCamera.class)
public class FlashLightTest {
    /** Camera.open() as on a device: the first back-facing camera, or null when there is none. */
    @Implements(Camera.class)
    public static class ShadowBackCamera extends ShadowCamera {
        /**
         * Keeps the last camera this shadow opened, so the test can check that it was released
         * after FlashLight has already dropped its reference.
         */
        static Camera opened;
        /**
         * This flag is static so the test can switch it between broadcasts, and it has to be
         * cleared again or every later setParameters call keeps throwing.
         */
        static boolean noTorch;

        @Implementation
        protected static Camera open() {
            Camera.CameraInfo info = new Camera.CameraInfo();
            // Only camera infos registered through ShadowCamera.addCameraInfo are seen here. With
            // none registered the loop never runs and null is returned, which is the no-camera
            // case.
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    return opened = Camera.open(i);
                }
            }
            return null;
        }

        /** A camera that rejects the torch mode, as some devices do. */
        @Implementation
        protected void setParameters(Camera.Parameters parameters) {
            if (noTorch) {
                throw new RuntimeException("setParameters failed");
            }
            super.setParameters(parameters);
        }
    }

    @Test
    public void togglesTheTorchAndSaysWhenThereIsNoCamera() {
        TestApps.reset();
        // FlashLight keeps its camera and torch flag in static fields that outlive a test, so both
        // are cleared first.
        FlashLight.camera = null;
        FlashLight.torchOn = false;
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // A single back-facing camera at index 0 is what the shadow's open() will find.
        ShadowCamera.addCameraInfo(0, back);

        flash(app);
        Camera camera = FlashLight.camera;
        assertTrue(FlashLight.torchOn);
        assertTrue(shadowOf(camera).isPreviewing());
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        assertNotNull(shadowOf(notifications).getNotification(CustomNotificationMenu.NOTIFICATION_MENU_ID));
        // A second broadcast toggles the torch off, which releases the camera and nulls the field.
        flash(app);
        assertFalse(FlashLight.torchOn);
        assertNull(FlashLight.camera);
        assertTrue(shadowOf(camera).isReleased());

        // A camera without torch mode is released again.
        ShadowBackCamera.noTorch = true;
        flash(app);
        ShadowBackCamera.noTorch = false;
        assertFalse(FlashLight.torchOn);
        assertNull(FlashLight.camera);
        // FlashLight.camera is already null at this point, so the released camera is reached
        // through the shadow's opened field.
        assertTrue(shadowOf(ShadowBackCamera.opened).isReleased());
        assertEquals(app.getString(R.string.no_flash), ShadowToast.getTextOfLatestToast());

        // With no camera info left, open() returns null and FlashLight shows the no-camera toast
        // instead of turning anything on.
        ShadowCamera.clearCameraInfo();
        flash(app);
        assertFalse(FlashLight.torchOn);
        assertEquals(app.getString(R.string.no_camera), ShadowToast.getTextOfLatestToast());
    }

    static void flash(Application app) {
        // The action broadcast is limited to this app's own package.
        app.sendBroadcast(new Intent("com.freemobilesecurity.antivirus.FLASH_LIGHT").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
