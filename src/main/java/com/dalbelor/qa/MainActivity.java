/*
 * Builds the three-tab main screen: a pager holds three fragments that are created once here, and
 * the bottom navigation drives it by mapping each menu item id to the page at the same index in
 * TAB_ITEMS. An int preference records whether the user has accepted the privacy notice. Until it
 * is set, a privacy popup is shown whose dismiss callback records acceptance and then closes the
 * popup.
 */
package com.dalbelor.qa;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dalbelor.qa.ui.home.HomeFragment;
import com.dalbelor.qa.ui.my.MyFragment;
import com.dalbelor.qa.ui.question.TestQuestionFragment;
import com.dalbelor.qa.util.BottomNavigationViewHelper;
import com.dalbelor.qa.weight.NoScrollViewPager;
import com.dalbelor.qa.weight.PrivacyDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lxj.xpopup.XPopup;
import com.talrinex.data.Constants;
import com.talrinex.data.common.preference.PreferencesRepository;

/**
 * The start: home, question bank and my tabs, switched by the bottom navigation; the privacy
 * notice shows until it is accepted once.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The order must match the fragments array in onCreate, because index i here selects page i
     * there.
     */
    private static final int[] TAB_ITEMS = {R.id.navigation_home, R.id.navigation_question, R.id.navigation_my};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final Fragment[] fragments = {HomeFragment.newInstance(), TestQuestionFragment.newInstance(), MyFragment.newInstance()};
        NoScrollViewPager viewPager = findViewById(R.id.viewPager);
        // A limit equal to the page count keeps all three fragments alive, so switching tabs does
        // not recreate them. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT still resumes only the page on
        // screen.
        viewPager.setOffscreenPageLimit(fragments.length);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        BottomNavigationView navigation = findViewById(R.id.navigation);
        BottomNavigationViewHelper.disableShiftMode(navigation);
        navigation.setOnNavigationItemSelectedListener(item -> {
            for (int i = 0; i < TAB_ITEMS.length; i++) {
                if (TAB_ITEMS[i] == item.getItemId()) {
                    // false switches pages without a scroll animation.
                    viewPager.setCurrentItem(i, false);
                }
            }
            // Returning true lets the navigation view mark the tapped item as selected; an id
            // missing from TAB_ITEMS leaves the page unchanged.
            return true;
        });
        // 0 is both the default when unset and the "not yet accepted" value. The flag becomes 1
        // only inside the dismiss callback, so until that callback runs the popup comes back on
        // every launch.
        if (PreferencesRepository.getDefaultInstance().getInt(Constants.IS_FIRST_LOGIN, 0) == 0) {
            PrivacyDialog privacyDialog = new PrivacyDialog(this);
            privacyDialog.setDismissPop(() -> {
                PreferencesRepository.getDefaultInstance().setInt(Constants.IS_FIRST_LOGIN, 1);
                privacyDialog.dismiss();
            });
            new XPopup.Builder(this).asCustom(privacyDialog).show();
        }
    }
}
