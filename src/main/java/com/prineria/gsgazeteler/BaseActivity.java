/*
 * Gives every screen that extends it one way to start and one menu. onCreate runs the platform's
 * own setup first and then hands over to the subclass's onCreateFinished. The options menu comes
 * from R.menu.main, and its about item opens AboutAppDialogFragment under the tag "about", which
 * AboutTest looks for.
 */
package com.prineria.gsgazeteler;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Base of the app's activities. Subclasses build their screen in onCreateFinished.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so a subclass can already set its content view and reach
        // the support action bar here.
        onCreateFinished(savedInstanceState);
    }

    public abstract void onCreateFinished(Bundle savedInstanceState);

    public void hideActionBar() {
        getSupportActionBar().hide();
    }

    public void showActionBar() {
        getSupportActionBar().show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.about) {
            new AboutAppDialogFragment().show(getSupportFragmentManager(), "about");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
