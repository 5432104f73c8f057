/*
 * Customises the JaltatraActivity host for this app. A static block calls initNDK with a fixed URL
 * string when the class loads, before any onCreate runs. The overrides then supply the launcher
 * icon, splash images, an ordered table of scanner resource IDs, and a toast for scanned QR text.
 */
package ac.id;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.Toast;

import com.jaltatra.mobile.amp.JaltatraActivity;

public class MainActivity extends JaltatraActivity {
   static  {
      // Static initialisers run once per class load, so this call happens before the first
      // activity instance is created and is not repeated on later recreations.
      JaltatraActivity.initNDK( "http://203.0.113.10/simpt" );
   };

   /**
    * Called when the activity is first created.
    */
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setApplicationIcon( R.drawable.launcher_icon );
      // 1 requests landscape and 2 requests portrait. With 0, as set here, neither branch runs and
      // the requested orientation is left unchanged.
      int ScreenOrientation = 0;
      if (ScreenOrientation == 1) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      }
      else if (ScreenOrientation == 2) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      }
    }
    @Override
    public void onStartSplash( ImageView splashView ){
	    // Only an explicit landscape configuration picks the landscape image. Portrait, square or
	    // undefined orientations all fall through to the portrait image.
	    if(this.getResources().getConfiguration().orientation
	    	== Configuration.ORIENTATION_LANDSCAPE){
    		splashView.setImageResource( R.drawable.launcher_image_landscape);
	    }else{
	        splashView.setImageResource( R.drawable.launcher_image_portrait);
	    }
	    // FIT_XY stretches the image to fill the view without keeping its aspect ratio.
	    splashView.setScaleType(ScaleType.FIT_XY);
    }
    @Override
    public void onEndSplash(){
    }
    @Override
    public int[] GetResourceID(){
    	// Each entry's meaning comes from its position in this 20-element array, so inserting or
    	// reordering entries shifts every later index. Positions 0, 1 and 4 hold 0 instead of a
    	// resource ID.
    	int[] arrID = {
    			0,
    			0,
    			R.layout.capture,
    			R.id.viewfinder_view,
    			0,
    			R.id.preview_view,
    			R.raw.beep,
    			R.id.auto_focus,
    			R.id.restart_preview,
    			R.id.decode_succeeded,
    			R.id.decode_failed,
    			R.id.decode,
    			R.id.return_scan_result,
    			R.id.launch_product_query,
    			R.id.quit,
    			R.color.viewfinder_mask,
    			R.color.result_view,
    			R.color.viewfinder_frame,
    			R.color.viewfinder_laser,
    			R.color.possible_result_points
    		};
    	return arrID;
    }
    @Override
    public void SetQRCode( String szQRCode ){
    	// Shows the scanned text as a long toast and does nothing else with it.
    	Toast.makeText(this, szQRCode, Toast.LENGTH_LONG).show();
    }
}
