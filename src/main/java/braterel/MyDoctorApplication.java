/*
 * Application subclass whose startup only runs the platform's default initialization.
 */
package braterel;

import android.app.Application;

public class MyDoctorApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
	}
}
