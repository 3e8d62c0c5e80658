/*
 * Hosts the game as a full-screen, always-on activity. At creation it restores the saved level,
 * hands the WebView user agent and device ID to Ads, and starts a background thread that fetches
 * the advertising ID. The back key works as a screen switch driven by GameCanvas flags. On the
 * main menu it shows an exit dialog; from any other screen it returns to the main menu, resetting
 * game state when leaving play. Volume keys adjust the music stream. onResume and onPause start
 * and stop the ad timer and reload or save progress.
 */
package gi.fruitsplash;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

import utility.Ads;
import utility.Defaultdata;
import utility.SoundManager;

public class MainActivity extends Activity
{
	/**
	 * MainLevel holds the level loaded from preferences. currentLevel is raised by Level_Complete
	 * during play, and saveState keeps the larger of the two.
	 */
	static int MainLevel=0;
	WebView mwebView;
	AudioManager audio;
	static int currentLevel=1;
	private String UserAgent;	
	Ads objAds= Ads.getInstance();//shared ad controller
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
     {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    setContentView(R.layout.activity_main);
	    
	  
	    //getting saved data from sharedpreferences
	    getState();
	    
	    
	    mwebView = findViewById(R.id.webView1);
	    // The user agent is read from the layout's WebView so Ads can report it.
	    UserAgent = mwebView.getSettings().getUserAgentString();
	    Ads.AppUserAgent = UserAgent;

		audio =(AudioManager) getSystemService(Context.AUDIO_SERVICE); 
	  
		//getting the device ID
		TelephonyManager telephonyManager =(TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		Ads.IMEI = telephonyManager.getDeviceId(); 		 
	
	  
		//Calling thread to get the Google Advertising ID
		 try
		 {
			getIdThread();	
		 }catch(IllegalStateException e){e.printStackTrace();}
		
	 
   } 
	
	
	
	
	//Creating Thread for getting the Google Advertising ID
	public void getIdThread()
	{
		try
		{
		// The lookup runs on its own thread because the Play services advertising-ID call blocks
		// and is rejected on the main thread.
		Thread thread = new Thread(new Runnable() 
		{
			@Override
			public synchronized void run() 
			{
				AdvertisingIdClient.Info adInfo = null;
				try
				{
				  try 
				   {
					  adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getBaseContext());
				    } 
				  catch (IllegalStateException e) 
				   {	
					e.printStackTrace();
				   } 
				  catch (GooglePlayServicesRepairableException e) 
				   {
					e.printStackTrace();
				   }

				  } catch (IOException e) {

				} catch (GooglePlayServicesNotAvailableException e) {

				}
				try
				{
				// If the lookup failed, adInfo is still null here. The resulting exception is
				// caught, and Ads.gaid is left unchanged.
				Ads.gaid=adInfo.getId();
				}catch(Exception e){}
	
			}
		});
		thread.start();
		}catch(Exception e1){}
	}    
	
	
	//getting saved data from preferences
    public void getState() 
	{
		SharedPreferences PreferencesData = getPreferences(MODE_PRIVATE);
		if(PreferencesData.contains("currentLevel"))
		{
			// The level is stored as a string and parsed back to an int. Both counters start from
			// the same saved value.
			MainLevel=Integer.parseInt(PreferencesData.getString("currentLevel", null));
			currentLevel=Integer.parseInt(PreferencesData.getString("currentLevel", null));
		}
	}
	
	
	//saving data to preferences
    public void saveState() 
	{
		  SharedPreferences preferencedata = getPreferences(MODE_PRIVATE);
		  SharedPreferences.Editor e = preferencedata.edit();
		  // Progress is never saved lower than the loaded value. For example, with MainLevel=5, a
		  // currentLevel of 7 saves "7" but a currentLevel of 3 saves "5".
		  if(currentLevel>MainLevel)
		  {
			  e.putString("currentLevel", String.valueOf(currentLevel));

			  // commit writes synchronously, so the value is on disk before the exit calls that
			  // follow saveState.
			  e.commit();
		  }
		  else
		  {
			  e.putString("currentLevel", String.valueOf(MainLevel));
				  
			  e.commit();  
		  }
    }
    
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The repeat-count check makes a held back key act only once.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
		{
			SoundManager.playSound(2, 1);
			//    Main Menu Exit
			if(GameCanvas.Main_menu==true)
			{				

				//Exit Confirm Dialog
				AlertDialog.Builder alert= new AlertDialog.Builder(this);
				alert.setTitle("Do you want to Exit Game?");

				//Yes Button

				alert.setPositiveButton("Yes",new DialogInterface.OnClickListener()
				{

					public void onClick(DialogInterface dialog, int whichButton) 
					{
						// Progress is saved before System.exit ends the process, since onPause may
						// not get to run.
						saveState();
						System.exit(0);
					}

				});
				//Rate It Button
				alert.setNeutralButton(R.string.RateIt, new DialogInterface.OnClickListener() 
				{

					@Override
					public void onClick(DialogInterface arg0, int arg1)
					{
						// Opens the rating page in another app, then saves and ends this process.
						Intent launchNewIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(Defaultdata.RateUrl));
						startActivity(launchNewIntent);
						saveState();
						finish();
						System.exit(0);
					}

				});
				//No Button

				alert.setNegativeButton("No",new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int whichButton)
					{
						dialog.cancel();
					}
				});
				alert.show();

			}

			//Game Level Exit
			else if(GameCanvas.Gamelabel1)
			{

				GameCanvas.Gamelabel1 = false;
				GameCanvas.Main_menu = true;
			}

			else if(GameCanvas.Gameplay)
			{
				   // Leaving play resets sprite frames, the animation radius, flags and the move
				   // counters, so a later level starts clean.
				   GameCanvas.Gameplay=false;
				   GamePlay.Spritepage=false;
				   GameCanvas.Main_menu = true;
				   GamePlay.move=0;
				   Block_Sprite.framecount=0;
					  Block_Sprite.framecount1=0;
					  Block_Sprite.framecount2=0;
					  Block_Sprite.framecount3=0;
					  Block_Sprite.framecount4=0;
					  Sprite_Animation.radius=0;
					  Sprite_Animation.flag=0;
					  GamePlay.onemove=false;
					  GamePlay.twomove=false;
					  GamePlay.threemove=false;
			}
			
			
			else if(GameCanvas.Help)
			{
				GameCanvas.Help = false;
				GameCanvas.Main_menu = true;
			}

			else if(GameCanvas.About)
			{
				
				GameCanvas.About=false;
				GameCanvas.Main_menu = true;
			}
		}
		else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) //volume Up
		{
			//Specify the audio stream name   
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,AudioManager.FLAG_SHOW_UI);
		}
		else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) //volume Down
		{
			//Specify the audio stream name
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,AudioManager.FLAG_SHOW_UI);   	    	
		}

		// Returning true consumes every key. The default back action, finishing the activity, and
		// the default volume handling therefore never run.
		return true;
	}
    
    
	
	  @Override
	    protected void onResume()
	    {
	        super.onResume();
	        // The ad timer runs only while the activity is in the foreground. Saved progress is
	        // reloaded on every resume.
	        objAds.startTimer();
	        getState();
	    }
	     
	    @Override
	    protected void onPause()
	    {
	    	super.onPause();
	    	objAds.stopTimer();
	    	// Progress is saved each time the activity leaves the foreground.
	    	saveState();
	    }	
    	
}
