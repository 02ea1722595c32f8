/*
 * Robolectric tests that check the generated R constants against the packaged resource table, then
 * check that the launcher intent opens MainActivity. The manifest gives that activity the splash
 * theme, and by the end of setup the theme in use is AppTheme.
 */
package app.elderix.companion;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.TypedValue;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void everyIdInRResolvesToItsOwnResource() throws Exception {
    Resources resources = context.getResources();
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        // R fields are static, so no instance is passed.
        int id = field.getInt(null);
        assertEquals(type.getSimpleName(), resources.getResourceTypeName(id));
        // Dotted resource names map to underscored fields, e.g. Theme.App.SplashScreen becomes
        // Theme_App_SplashScreen.
        assertEquals(field.getName(), resources.getResourceEntryName(id).replace('.', '_'));
      }
    }
    assertEquals("Elderix Companion", resources.getString(R.string.app_name));
    assertEquals(8081, resources.getInteger(R.integer.react_native_dev_server_port));
  }

  @Test
  public void launcherOpensMainActivityInAppTheme() throws Exception {
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
    assertEquals(R.style.Theme_App_SplashScreen,
        context.getPackageManager().getActivityInfo(launch.getComponent(), 0).theme);

    // setup() runs the lifecycle through onCreate, so the theme switch has already happened.
    Activity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    TypedValue primary = new TypedValue();
    // With resolveRefs false, data keeps the color resource id rather than the resolved color
    // value.
    activity.getTheme().resolveAttribute(android.R.attr.colorPrimary, primary, false);
    assertEquals(R.color.colorPrimary, primary.data);
    assertEquals(context.getString(R.string.app_name), activity.getTitle().toString());
  }
}
