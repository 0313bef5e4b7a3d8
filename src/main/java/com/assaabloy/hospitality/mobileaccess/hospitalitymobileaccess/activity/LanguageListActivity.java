/*
 * Shows the languages in a vertical RecyclerView under a toolbar with an up arrow. The adapter
 * gets this activity both as its context and as its listener.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.LocaleHelper;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import app.ui.LanguageAdapter;
import app.ui.binding.LanguageListBinding;
import app.ui2.LocaleUtil;
import app.ui2.ToolbarUtil;

/**
 * Lists the app's languages. Tapping one saves it (LanguageAdapter), applies it and closes the
 * screen; the screens shown next take their texts in that language.
 */
public class LanguageListActivity extends AppCompatActivity implements LanguageAdapter.LanguageListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LanguageListBinding binding = LanguageListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ToolbarUtil.setupToolbar(this, binding.toolBar, true);
        // The title is read through LocaleUtil's localized resources rather than the activity's
        // own resources.
        binding.toolBar.setTitle(LocaleUtil.getLocalizedResources(this).getString(R.string.select_language));
        binding.languageList.setLayoutManager(new LinearLayoutManager(this));
        // Passing this activity twice makes it both the adapter's context and the receiver of
        // onLanguageSelected.
        binding.languageList.setAdapter(new LanguageAdapter(this, this));
    }

    @Override
    public void onLanguageSelected(String languageName) {
        // The name argument is not used; the locale applied is the one LocaleUtil reads back as
        // saved, so the adapter must save the choice before calling this.
        LocaleHelper.setLocale(this, LocaleUtil.getSavedLanguage(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen; any other item goes to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
