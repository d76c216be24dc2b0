/*
 * A short-lived activity with no screen of its own. It reads game results from its intent and, if
 * the Facebook app is installed, shows a Facebook Open Graph share dialog with the kit icon and a
 * score summary. If the app is missing, it opens the Play Store page for that app instead. It
 * finishes right after, either way. onDestroy clears the icon loader's cache if one was made while
 * sharing.
 */
package com.sec.musicstudio.instrument.looper.challenge;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.facebook.share.model.ShareOpenGraphAction;
import com.facebook.share.model.ShareOpenGraphContent;
import com.facebook.share.model.ShareOpenGraphObject;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.widget.ShareDialog;
import com.sec.musicstudio.common.utils.DisplayNameUtils;
import com.sec.musicstudio.kit.KitManager;
import com.sec.musicstudio.instrument.looper.LooperKitIconLoader;

import java.text.DecimalFormat;

public class FacebookShareActivity extends Activity {
    private static final String TAG = FacebookShareActivity.class.getSimpleName();
    private String combo;
    private int level;
    private String finalScore;
    private String userRank;
    private String packName;

    private Bitmap bitmap;
    private LooperKitIconLoader thumbnailLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first, because shareScore reads the fields it fills.
        readIntent();

        if (DisplayNameUtils.isAppInstalled("com.facebook.katana")) {
            shareScore();
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.facebook.katana")));
        }
        // Called straight away in both branches, since the activity exists only to launch the
        // dialog or the store page.
        finish();
    }
    
    private void shareScore() {
    	// The kit icon is used only when a kit row matches the display name. It is rendered into a
    	// throwaway ImageView so its bitmap can be read back.
    	Cursor mCursor = KitManager.getInstance().queryKitByDisplayName(packName);
		if (mCursor != null && mCursor.moveToFirst()) {
			thumbnailLoader = new LooperKitIconLoader();
			ImageView imageView = new ImageView(this);
			thumbnailLoader.bindKitIcon(imageView, mCursor);
			bitmap = ((BitmapDrawable)imageView.getDrawable()).getBitmap();
		}
		// Closed whether or not a row was found, to release the cursor in both cases.
		if (mCursor != null) {
			mCursor.close();
		}
    	
    	ShareDialog shareDialog = new ShareDialog(this);
    	SharePhoto photo;
    	if (bitmap != null) {
    		photo = new SharePhoto.Builder().setBitmap(bitmap).build();
    	} else{
    		// With no icon, an empty photo is still attached so the object always has an og:image
    		// entry.
    		photo = new SharePhoto.Builder().build();
    	}
    	// final_score must be a decimal integer string; a missing or non-numeric extra throws
    	// NumberFormatException out of onCreate.
    	int score = Integer.parseInt(finalScore);
    	
    	// Groups thousands, e.g. 1234567 becomes "1,234,567" in an English locale. The separator
    	// follows the default locale.
    	String scoreWithDecimalComma = new DecimalFormat("#,##0").format(score);    	
    	String description = "Score: " + scoreWithDecimalComma + ", Max Combo: " + combo + ", Level: " + level;
    	
    	// Rank is appended only when the extra is present and non-empty, e.g. "Score: 1,200, Max
    	// Combo: 15, Level: 3, Rank: 7".
    	if (!TextUtils.isEmpty(userRank)) {
    		description += ", Rank: " + userRank;
    	}

       ShareOpenGraphObject object = new ShareOpenGraphObject.Builder()
                .putString("og:type", "object")
                .putString("og:title", "Looper Game: " + packName)
                .putString("og:url", "https://play.google.com/store/apps/details?id=" + this.getPackageName())
                .putString("og:description", description)
                .putPhoto("og:image", photo)
                .build();

        ShareOpenGraphAction action = new ShareOpenGraphAction.Builder()
                .setActionType("og.likes")
                .putObject("object", object)
                .build();

        // The preview property name must match the "object" key passed to putObject above.
        ShareOpenGraphContent content = new ShareOpenGraphContent.Builder()
                .setPreviewPropertyName("object")
                .setAction(action)
                .build();

        // If the dialog cannot show this content, nothing is shared and only a debug log is
        // written.
        if (shareDialog.canShow(content)) {
            shareDialog.show(content);
        } else {
            Log.d(TAG, "can't open the facebook share dialog.");
        }

    }

    private void readIntent() {
        Intent intent = getIntent();
        combo = intent.getStringExtra("combo");
        // level defaults to 1 when the extra is absent.
        level = intent.getIntExtra("level_int", 1);
        finalScore = intent.getStringExtra("final_score");
        userRank = intent.getStringExtra("user_rank");
        packName = intent.getStringExtra("pack_name");
    }

    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// The loader exists only if shareScore found a matching kit row.
    	if (thumbnailLoader != null) {
    		thumbnailLoader.clearCache();
    	}
    }
}
