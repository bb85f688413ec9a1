/*
 * Hosts the app's main screen: a navigation drawer, a fragment container and a notification badge,
 * with some menu entries opening separate activities. Startup runs onCreate, then
 * showInternetDialog, which calls initMainFun at once when online or after a successful retry;
 * initMainFun then loads the home fragment, the background and the badge. A drawer choice stores a
 * pending fragment in mFragmentToSet after a 200 ms delay, and the drawer-closed listener passes
 * it to changeFragment, which swaps it in and clears it. Notification totals and background
 * changes arrive as EventBus events while the activity is started. The total is also saved in
 * preferences under "last_total_notifications", so the badge starts from the last known value.
 */
package com.elletia.khedutportal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.elletia.khedutportal.apiclass.ApiCheckForUpdate;
import com.elletia.khedutportal.apiclass.ApiNotifications;
import com.elletia.khedutportal.apiclass.Api__General;
import com.elletia.khedutportal.fragments.Fragment_About_Us;
import com.elletia.khedutportal.fragments.Fragment_BankDetails;
import com.elletia.khedutportal.fragments.Fragment_Blog;
import com.elletia.khedutportal.fragments.Fragment_Category;
import com.elletia.khedutportal.fragments.Fragment_Contact_Us;
import com.elletia.khedutportal.fragments.Fragment_Event;
import com.elletia.khedutportal.fragments.Fragment_News;
import com.elletia.khedutportal.fragments.Fragment_PhotoGallery;
import com.elletia.khedutportal.helpers.Constants;
import com.elletia.khedutportal.helpers.Sp;
import com.elletia.khedutportal.helpers.Utils;

import es.dmoral.toasty.Toasty;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

public class Activity_Main extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Pending fragment handed from onNavigationItemSelected or initMainFun to changeFragment; null
     * means no switch is waiting, and both changeFragment and onStop reset it to null.
     */
    public Fragment mFragmentToSet = null;
    public NavigationView navigationView;
    /**
     * Static, so it holds the title view of the most recently initialised instance; set in
     * initNavView and rewritten by navigation and Back handling.
     */
    public static TextView toolbarTitle;
    public static final String TAG = "Activity_Main";
    /**
     * Set from the notification menu item's action view in onCreateOptionsMenu.
     */
    public TextView tvNotificationCount;


    /**
     * Asks the Play review service for a review session and, only when that request succeeds,
     * launches the in-app review flow over this activity; a failed request is just logged. Runs on
     * every initMainFun call.
     */
    private void inAppReviewIntegration() {
        Context context = getApplicationContext();
        final ReviewManager reviewManager = ReviewManagerFactory.create(context);
        final Task<ReviewInfo> reviewInfoTask = reviewManager.requestReviewFlow();
        reviewInfoTask.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = reviewManager.launchReviewFlow(this, reviewInfo);
                // The completion listener logs without inspecting the result of the flow.
                flow.addOnCompleteListener(task1 -> Log.d(TAG, "inAppReviewIntegration: Success: task is successful"));
            } else {
                Log.d(TAG, "inAppReviewIntegration: Error: task is unsuccessful");
            }
        });
    }



    /**
     * Back first closes an open drawer; otherwise, on any non-home screen with history, it resets
     * the title and pops one entry, and only on home or with an empty back stack does it ask to
     * exit. Example: Home then News leaves two back-stack entries, so Back on News pops to Home
     * and a second Back shows the exit dialog.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // getVisibleFragment may return null, which instanceof treats as not home, so the back
            // stack is still tried.
            if (!(getVisibleFragment() instanceof Fragment_Home)) {
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    // The title falls back to the app name, whatever fragment the pop reveals.
                    toolbarTitle.setText(getResources().getString(R.string.app_name));
                    getSupportFragmentManager().popBackStack();
                    return;
                }
                // Reached when there is nothing to pop; control falls through to the exit dialog
                // instead of the default Back behaviour.
                Log.i("MainActivity", "nothing on backstack, calling super");
            }
            showExitDialog();
        }
    }


    /**
     * Shows a custom confirmation layout: cancel only dismisses it, OK dismisses it and finishes
     * this activity.
     */
    public void showExitDialog() {
        final ViewGroup viewGroup = findViewById(android.R.id.content);
        @SuppressLint("InflateParams") final View dialogViewBottom = LayoutInflater.from(this).
                inflate(R.layout.dialog_confirm_exit_app, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogViewBottom);
        final AlertDialog alertDialog = builder.create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();
        ((TextView) dialogViewBottom.findViewById(R.id.tvDesc)).setText("શું તમે " + getResources().getString(R.string.app_name) + " એપ માંથી બહાર નીકળવા માંગો છો?");
        dialogViewBottom.findViewById(R.id.exit_dialog_btn_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        dialogViewBottom.findViewById(R.id.exit_btn_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                finish();
            }
        });
    }


    /*Permission*/
    private void requestAllPermission() {
        // Requests three permissions through Dexter. If any is refused without a permanent denial,
        // the listener calls this method again, so the request repeats until all are granted or
        // one is permanently denied; a permanent denial only shows an error toast.
        Dexter.withActivity(this).withPermissions("android.permission.INTERNET",
                        "android.permission.ACCESS_NETWORK_STATE",
                        "android.permission.WAKE_LOCK").withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (!report.areAllPermissionsGranted()) {
                    if (report.isAnyPermissionPermanentlyDenied()) {
                        Toasty.error(Activity_Main.this,
                                "We need permission to run this app. Please allow permission.",
                                Toast.LENGTH_LONG, true).show();
                    } else {
                        requestAllPermission();
                    }
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Continues straight to the system prompt without showing an explanation first.
                token.continuePermissionRequest();
            }
        }).withErrorListener(new PermissionRequestErrorListener() {
            @Override
            public void onError(DexterError error) {
                // Dexter errors are only logged and start no new request.
                Log.e("Permission", "Error Occured " + error.toString());
            }
        }).onSameThread().check();
    }
    /*Permission*/


    private void setupBadge() {
        // Each call replaces the previous click listener, so repeated calls still leave one
        // handler that opens the notification screen.
        findViewById(R.id.id_button_notificaation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), Act__Notification.class));
            }
        });
        TextView tvBadge = findViewById(R.id.notification_count_badge);
        // The shown count is capped at 99: a total of 150 shows "99", a total of 7 shows "7".
        tvBadge.setText(String.valueOf(Math.min(notificationCount, 99)));
    }


    //FRAGMENT
    public void changeFragment() {
        // Does nothing unless a fragment is pending, so the drawer-closed callback can call it
        // after every close.
        if (mFragmentToSet != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // Uses replace, so only the new fragment stays in the container; Back pops to the last one.
            ft.replace(R.id.main_frame_layou, mFragmentToSet, mFragmentToSet.getTag() + "");
            // Every switch, home included, adds a back-stack entry; that entry is what
            // onBackPressed pops from a non-home screen.
            if (mFragmentToSet instanceof Fragment_Home) {
                ft.addToBackStack(null);
            } else {
                ft.addToBackStack(Fragment_Home.class.getSimpleName());
            }
            ft.commit();
            // Clearing the field stops the same fragment instance from being committed again on
            // the next drawer close.
            mFragmentToSet = null;
        }
    }

    /**
     * Returns the first fragment the manager reports as visible, or null when none is, for example
     * before the first commit has executed.
     */
    public Fragment getVisibleFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.isVisible())
                    return fragment;
            }
        }
        return null;
    }
    //FRAGMENT

    public void initMainFun() {
        // Runs once the device is online. It starts the review request, fetches the notification
        // total when the internet check passes, checks for updates, then shows home with the
        // default background and the stored badge count. The fetched total arrives later through
        // the Event_Total_Countng handler.
        inAppReviewIntegration();
        if (Utils.showInternetDialog(this)) {
            /* Notifications */
            ApiNotifications.getTotalNotifications();
        }
        ApiCheckForUpdate.callApi(this);
        mFragmentToSet = new Fragment_Home();
        changeFragment();
        loadBackgroundImage(R.drawable.bg2);
        // Reads the last saved total, 0 on first run, so the badge has a value before the fresh
        // count event arrives.
        notificationCount = Sp.getIntegerPref(this,
                "last_total_notifications", 0);
        setupBadge();
    }


    /**
     * Binds the toolbar title, the drawer toggle button and the navigation menu. onCreate calls it
     * before the internet check, so the drawer listener is in place before initMainFun shows the
     * first fragment.
     */
    public void initNavView() {
        toolbarTitle = findViewById(R.id.toolbar_title_main);
        toolbarTitle.setText(getResources().getString(R.string.app_name));
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        findViewById(R.id.btn_nav_switch).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (drawer.isDrawerOpen(GravityCompat.START)) {
                            drawer.closeDrawer(GravityCompat.START);
                        } else {
                            drawer.openDrawer(GravityCompat.START);
                        }
                    }
                });
        drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Closing the drawer is when a pending menu choice is applied; if the 200 ms
                // assignment in onNavigationItemSelected has not run yet, this close switches
                // nothing.
                changeFragment();
            }
        });
        navigationView = findViewById(R.id.nav_view);
        // A null tint keeps the menu icons in their own colours instead of the default tint.
        navigationView.setItemIconTintList(null);
        // Marks the first menu item as checked at start, matching the home fragment that
        // initMainFun shows.
        navigationView.getMenu().getItem(0).setChecked(true);
        navigationView.setNavigationItemSelectedListener(this);
        ImageView imageView = navigationView.getHeaderView(0).
                findViewById(R.id.imageView_logo_drawer);
        Glide.with(this).load(R.drawable.ic_app_logo).into(imageView);
    }


    /**
     * Glide loads the drawable asynchronously and sets it as the coordinator layout's background
     * once it is ready; called at startup and on each E_MainActivityChanges event.
     */
    public void loadBackgroundImage(int drawableId) {
        Glide.with(this).load(drawableId).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                findViewById(R.id.act_main_coordinator).setBackground(resource);
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity__main);
        ButterKnife.bind(this);
        initNavView();
        // Shows the blocking offline dialog or, when online, calls initMainFun directly.
        showInternetDialog(this);
        requestAllPermission();
        // Notification channels only exist from API 26, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            NotificationChannel channel = new NotificationChannel("Kimlop", "Kimlop Notifications", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        // Subscribes this install to the messaging topic "all" on every onCreate.
        FirebaseMessaging.getInstance().subscribeToTopic("all");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity__main, menu);
        final MenuItem alertMenuItem = menu.findItem(R.id.action_notification);
        View rootView = alertMenuItem.getActionView();
        tvNotificationCount = rootView.findViewById(R.id.cart_badge);
        // The listener sits on the action view itself, because that custom view receives the taps
        // instead of onOptionsItemSelected.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Act__Notification.class));
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Delivered on the main thread so setupBadge can touch views. The total is saved before being
     * read back, so the next initMainFun starts the badge from it.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiNotifications.Event_Total_Countng event) {
        Sp.setIntegerPref(this, "last_total_notifications", event.getValue());
        notificationCount = Sp.getIntegerPref(this, "last_total_notifications", 0);
        setupBadge();
    }


    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Api__General.E_MainActivityChanges event) {
        // Switches the background to whatever drawable id the event carries.
        loadBackgroundImage(event.getDrawableId());
    }


    /**
     * Both callers of setupBadge assign this first, so the initial 10 is not what the badge shows
     * on those paths.
     */
    public int notificationCount = 10;

    /**
     * Only delegates; the notification item's action view handles its own taps.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fragment entries set the title at once and store the new fragment after 200 ms for
     * onDrawerClosed to apply, while the other entries start an activity or an external intent
     * straight away. Every branch ends by closing the drawer, and returning true marks the tapped
     * item as selected.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        final int id = item.getItemId();
        Intent In;
        if (id == R.id.nav_home) {
            toolbarTitle.setText(getResources().getString(R.string.app_name));
            // The fragment is assigned in a posted runnable, not here, so the assignment happens
            // while the drawer is closing.
            new Handler().postDelayed(
                    () -> mFragmentToSet = new Fragment_Home(), 200L);
        } else if (id == R.id.nav_products) {
            toolbarTitle.setText(getResources().getString(R.string.menu_product));
            new Handler().postDelayed(
                    () -> mFragmentToSet = new Fragment_Category(), 200L);
        } else if (id == R.id.nav_arji) {
            In = new Intent(getApplicationContext(), Act__ArjiList.class);
            startActivity(In);
        } else if (id == R.id.nav_franchise) {
            In = new Intent(getApplicationContext(), Act__FranchizeRequest.class);
            startActivity(In);
        } else if (id == R.id.nav_our_stores) {
            In = new Intent(getApplicationContext(), Act__OurStores.class);
            startActivity(In);
        } else if (id == R.id.nav_khetivadi_mahiti) {
            toolbarTitle.setText(getResources().getString(R.string.menu_blog));
            new Handler().postDelayed(
                    () -> mFragmentToSet = new Fragment_Blog(), 200L);
        } else if (id == R.id.nav_photo_gallery) {
            toolbarTitle.setText(getResources().getString(R.string.menu_photo_gallery));
            new Handler().postDelayed(
                    () -> mFragmentToSet = new Fragment_PhotoGallery(), 200L);
        } else if (id == R.id.nav_video_gallery) {
            In = new Intent(getApplicationContext(), Act_Video_List.class);
            startActivity(In);
        } else if (id == R.id.nav_news) {
            toolbarTitle.setText(getResources().getString(R.string.menu_news));
            new Handler().postDelayed(
                    () -> mFragmentToSet = new Fragment_News(), 200L);
        } else if (id == R.id.nav_events) {
            toolbarTitle.setText(getResources().getString(R.string.menu_events));
            new Handler().postDelayed(
                    () -> mFragmentToSet = new Fragment_Event(), 200L);
        } else if (id == R.id.nav_bank_details) {
            toolbarTitle.setText(getResources().getString(R.string.menu_bank_detail));
            new Handler().postDelayed(
                    () -> mFragmentToSet = new Fragment_BankDetails(), 200L);
        } else if (id == R.id.nav_contact) {
            toolbarTitle.setText(getResources().getString(R.string.menu_contact_us));
            new Handler().postDelayed(
                    () -> mFragmentToSet = new Fragment_Contact_Us(), 200L);
        } else if (id == R.id.nav_about_us) {
            toolbarTitle.setText(getResources().getString(R.string.menu_about_us));
            new Handler().postDelayed(
                    () -> mFragmentToSet = new Fragment_About_Us(), 200L);
        } else if (id == R.id.nav_like_us) {
            // Tries the Play Store app through the market scheme; if no app handles it,
            // ActivityNotFoundException triggers the web page fallback.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent likeusIntent = new Intent(Intent.ACTION_VIEW, uri);
            // These flags open the store page as its own task and keep it out of the history
            // stack.
            likeusIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(likeusIntent);
            } catch (ActivityNotFoundException anfe) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com" +
                        "/store/apps/details?id=" + getPackageName()));
                startActivity(intent);
            }
        } else if (id == R.id.nav_share_app) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            sharingIntent.putExtra(Intent.EXTRA_TEXT, Constants.getSharingText());
            // The chooser lets the user pick any app that accepts plain text.
            Intent shareIntent = Intent.createChooser(sharingIntent, "choose one");
            startActivity(shareIntent);
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscriber methods receive events only between onStart and onStop, so totals posted
        // while stopped are not seen here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops a fragment choice that is still pending when the activity stops.
        mFragmentToSet = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Bound to the video gallery button through the binding class.
     */
    @OnClick(R.id.id_button_video_gallery)
    public void onVideoGalleryClick() {
        startActivity(new Intent(getApplicationContext(), Act_Video_List.class));
    }

    /**
     * When offline it shows a dialog with a looping animation that closes only when a retry finds
     * a connection; when online it skips the dialog. Either way, initMainFun runs once per
     * successful check.
     */
    public void showInternetDialog(final Activity context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_no_internet);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Not cancelable, so Back or an outside tap cannot skip the internet check.
        dialog.setCancelable(false);
        LottieAnimationView mLottieAnimationView = dialog.findViewById(R.id.img_no_internet_gif);
        mLottieAnimationView.setAnimation("no_internet_animation.json");
        mLottieAnimationView.loop(true);
        mLottieAnimationView.playAnimation();
        MaterialButton btnRetry = dialog.findViewById(R.id.button_retry_internet_connection);
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry while still offline does nothing and leaves the dialog up.
                if (Utils.isInternet(context)) {
                    if (mLottieAnimationView != null) {
                        mLottieAnimationView.cancelAnimation();
                    }
                    dialog.dismiss();
                    initMainFun();
                }
            }
        });
        if (!Utils.isInternet(context)) {
            dialog.show();
        } else {
            initMainFun();
        }
    }
}
