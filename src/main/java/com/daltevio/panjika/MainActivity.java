/*
 * Hosts the main screen. Two fragments are added to a pager adapter and linked to the tab strip. A
 * drawer menu and a star button open store, share and policy pages through intents, and the back
 * key asks for confirmation in a dialog before leaving. Push messaging is set up in onCreate
 * through OneSignal, with initWithContext called before setAppId. setupNavigation runs after nav
 * and drawerLayout are looked up, because its listener uses both.
 */
package com.daltevio.panjika;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.onesignal.OneSignal;

public class MainActivity extends AppCompatActivity {

    Button rateus;
    ImageView menubutton;
    DrawerLayout drawerLayout;
    NavigationView nav;
    ImageView starbutton;
    TabLayout tabLayout;

    private ViewPager viewPager;
    private pagerfragmentadapter viewPagerAdapter;

    @Override
    public void onBackPressed() {

        // Back does not leave the screen directly. Only Yes calls the inherited onBackPressed; No
        // just dismisses the dialog. The neutral button opens the store page for this package and
        // leaves the activity open.
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setMessage("Do You Want To Exit this App & Rate This App")
                .setCancelable(true)
                .setPositiveButton("Yes", (dialog, id) -> {
                    super.onBackPressed();
                })
                .setNegativeButton("No", (dialog, id) -> {
                    dialog.cancel();
                })
                .setNeutralButton("Rate Us Now", (dialog, id) -> {
                    // The link is the appUrl string resource with the package name appended
                    // directly, with no separator added.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.appUrl) + getPackageName()));
                    startActivity(intent);
                }).setTitle("Exit App");
        AlertDialog alert = builder.create();
        alert.show();

    }

    private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewpager);
        // Fragments are added before setAdapter, so the pager, and the tabs built from it by
        // setupWithViewPager, get both pages in this order along with their titles.
        viewPagerAdapter = new pagerfragmentadapter(getSupportFragmentManager());
        viewPagerAdapter.AddFragment(new c2022Fragment(), "📆 ক্যালেন্ডার 2022 ");
        viewPagerAdapter.AddFragment(new c2023Fragment(), "📆 ক্যালেন্ডার 2023 ");
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);


        nav = findViewById(R.id.navigation);
        drawerLayout = findViewById(R.id.drawble);
        menubutton = findViewById(R.id.menu);
        starbutton = findViewById(R.id.star);


        // Verbose Logging set to help debug issues, remove before releasing your app.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);

        // OneSignal Initialization
        OneSignal.initWithContext(this);
        OneSignal.setAppId(ONESIGNAL_APP_ID);

        starbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse(getString(R.string.appUrl) + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                Toast.makeText(getApplicationContext(), "Rate us 5 Star ", Toast.LENGTH_SHORT).show();
                startActivity(intent);
            }
        });

        // The drawer is opened by passing the nav view itself. The menu items close it with
        // GravityCompat.START, so nav is expected to sit at the start edge.
        menubutton.setOnClickListener(view -> drawerLayout.openDrawer(nav));
        setupNavigation();


    }

    private void setupNavigation() {
        // Each handled item starts an intent and then closes the drawer; ids not listed here do
        // nothing and leave the drawer open.
        nav.setNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.menu_privacy:
                    Uri uri = Uri.parse("https://calendar-privacy.example/privacy-policy.html");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                    Toast.makeText(getApplicationContext(), "Privacy Policy ", Toast.LENGTH_SHORT).show();
                    startActivity(intent);
                    drawerLayout.closeDrawer(GravityCompat.START);
                    break;
                case R.id.menu_share:
                    Intent intent1 = new Intent();
                    // The shared text is two blank lines, the recommendation, and the same store
                    // link built from appUrl plus the package name.
                    String text = "\n\n" + "Let me recommend you this Odia Calendar 2022 application" + "\n\n App link :-" + getString(R.string.appUrl) + getPackageName();
                    intent1.setAction(Intent.ACTION_SEND);
                    intent1.putExtra(Intent.EXTRA_SUBJECT, "this hindi calendar App");
                    intent1.putExtra(Intent.EXTRA_TEXT, text);
                    intent1.setType("text/plain");
                    startActivity(intent1);
                    drawerLayout.closeDrawer(GravityCompat.START);
                    break;
                case R.id.menu_update:
                    Uri uri1 = Uri.parse(getString(R.string.appUrl) + getPackageName());
                    Intent intent2 = new Intent(Intent.ACTION_VIEW, uri1);
                    startActivity(intent2);
                    drawerLayout.closeDrawer(GravityCompat.START);

                    break;

                case R.id.Rate_menu:
                    Uri uri2 = Uri.parse(getString(R.string.appUrl) + getPackageName());
                    Intent intent3 = new Intent(Intent.ACTION_VIEW, uri2);
                    Toast.makeText(getApplicationContext(), "Rate us 5 Star ", Toast.LENGTH_SHORT).show();
                    startActivity(intent3);
                    drawerLayout.closeDrawer(GravityCompat.START);
                    break;


            }
            // Returning false tells NavigationView not to mark the tapped item as selected, so no
            // entry stays highlighted after its action.
            return false;
        });

    }


}
