/*
 * Demo screen that ties three library features to its views and routes their results back. Tapping
 * hello_text opens the gallery picker and toasts the picked photos or the error, and tapping Pay
 * opens PayActivity. A location request starts in onCreate. Its answer comes back through
 * onMessageReceived, which writes it into that same hello_text view. Every activity result is
 * handed to QRCodePlugin, and whatever text it returns is toasted.
 */
package com.drameria.droidlibapp.a;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drameria.droid.library.a.MoreFragmentActivity;
import com.drameria.droid.library.o.Log;
import com.drameria.droid.library.u.ViewUtil;
import com.drameria.droid.library.u.gallery.GalleryFinal;
import com.drameria.droid.library.u.gallery.model.PhotoInfo;
import com.drameria.droid.library.u.gallery.use.GalleryPlugin;
import com.drameria.droid.library.v.ActionBar;
import com.drameria.droidlibapp.R;
import com.drameria.droidlibapp.d.web.ActionLocation;
import com.drameria.droidlibapp.p.plugin.LocationPlugin;
import com.drameria.droidlibapp.p.plugin.QRCodePlugin;
import com.drameria.droidlibapp.u.file.CityCtrl;

import java.util.ArrayList;

public class MainActivity extends MoreFragmentActivity implements View.OnClickListener{

    public static Intent getIntent(Context mContext) {
        return new Intent(mContext, MainActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        findViewById(R.id.hello_text).setOnClickListener(this);
        findViewById(R.id.Pay).setOnClickListener(this);

        // The plugin gets the application context and this class before startLocation is called.
        // The result arrives later as a message with box LocationPlugin.BOX_ID_LOCATION, handled
        // in onMessageReceived.
        LocationPlugin.onCreate(appContext, getClass());
        LocationPlugin.startLocation();

        ActionBar actionBar = getSupportActionBar();

        actionBar.setTitle(R.string.home_activity_title);
        // Reads the bundled province-city-district.json asset and logs its whole text under this
        // screen's tag.
        Log.d(tag, CityCtrl.readAssetResource(appContext, "province-city-district.json"));
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.hello_text:

                // On success the callback gets the list of picked photos, shown through its
                // toString. On failure it gets the request code and a message.
                GalleryPlugin.startGallery(this, getSupportFragmentManager(), new GalleryFinal.OnHanlderResultCallback() {
                    @Override
                    public void onHanlderSuccess(int reqeustCode, ArrayList<PhotoInfo> resultList) {
                        ViewUtil.toast(appContext, resultList.toString());
                    }

                    @Override
                    public void onHanlderFailure(int requestCode, String errorMsg) {
                        ViewUtil.toast(appContext, requestCode + " " + errorMsg);
                    }
                });

                break;
            case R.id.Pay:

                startActivity(PayActivity.getIntent(appContext, "订单1"));

                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to QRCodePlugin, whatever its request code, and the text it returns is
        // toasted as it is.
        String text = QRCodePlugin.onActivityResult(requestCode, resultCode, data);
        ViewUtil.toast(this, text);
    }

    @Override
    public void onMessageReceived(int boxID, Bundle letter) {
        super.onMessageReceived(boxID, letter);

        switch (boxID) {
            // location result
            case LocationPlugin.BOX_ID_LOCATION:
                TextView mView = findViewById(R.id.hello_text);
                // When the bundle lacks the location response key, the fixed fallback text is
                // shown instead.
                mView.setText(letter.getString(ActionLocation.LOCATION_RESPONSE, "定位失败"));
                break;
            default:
                break;
        }
    }

    @Override
    public void onActionItemSelected(ActionBar actionBar, View itemView, int itemId) {

        // Only the left action item is handled, and it closes the screen; other items do nothing.
        if (itemId == ActionBar.LEFT) {
            finish();
        }
    }
}
