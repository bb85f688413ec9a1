/*
 * Builds the home screen: once the view exists it loads ten menu icons with Glide and plays a zoom
 * animation on them, wires each menu card to open a fragment in the main frame or start an
 * activity, and shows the app version. It then sends two POST requests through the shared Volley
 * queue in MyApp. One response stores the share text in Constants, where the share card reads it.
 * The other fills the offers carousel and swaps out the progress bar. The views bound by
 * ButterKnife in onCreateView must exist before onViewCreated runs, because the offers request
 * touches the progress bar straight away.
 */
package com.elletia.khedutportal;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import butterknife.ButterKnife;

import com.jama.carouselview.CarouselView;
import com.jama.carouselview.enums.IndicatorAnimationType;
import com.jama.carouselview.enums.OffsetType;
import com.elletia.khedutportal.ImageViewer.Act_Slider_ImageViewer;
import com.elletia.khedutportal.apiclass.Api__General;
import com.elletia.khedutportal.fragments.Fragment_About_Us;
import com.elletia.khedutportal.fragments.Fragment_Blog;
import com.elletia.khedutportal.fragments.Fragment_Category;
import com.elletia.khedutportal.fragments.Fragment_Contact_Us;
import com.elletia.khedutportal.fragments.Fragment_Event;
import com.elletia.khedutportal.fragments.Fragment_News;
import com.elletia.khedutportal.fragments.Fragment_PhotoGallery;
import com.elletia.khedutportal.helpers.Constants;
import com.elletia.khedutportal.helpers.Sp;
import com.elletia.khedutportal.helpers.Utils;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen: a grid of menu cards that load other fragments or start activities, plus an offers
 * carousel filled from the server. It registers with EventBus in onCreateView and unregisters
 * in onDestroyView, so those two calls must stay paired.
 */
public class Fragment_Home extends Fragment {
    /**
     * Used as the log tag and as the name of every back stack entry this fragment adds.
     */
    public static final String TAG = Fragment_Home.class.getSimpleName();

    /**
     * Filled by Fragment_Home_ViewBinding from R.id.recycler_offers_list.
     */
    public RecyclerView recyclerViewOffers;

    /**
     * Visible while the offers request is pending; only initOffersSlider hides it again.
     */
    public ProgressBar progressBarOffers;
    /**
     * Stays hidden until a response with status "111" reaches initOffersSlider.
     */
    public CarouselView carouselView;
    public String sharingText = null;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public Fragment_Home() {

    }

    /**
     * Takes a drawable resource id, not a URL; it needs getActivity() to be non-null, so it is
     * only called while the fragment is attached.
     */
    public void easyGlide(int link, ImageView imageView) {
        // load the drawable at its original size in ARGB_8888
        Glide.with(getActivity())
                .load(link)
                .apply(new RequestOptions().centerCrop().format(DecodeFormat.PREFER_ARGB_8888)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL))
                .into(imageView);
    }


    private void bannerOffersSlider() {

        // Resets the state so the spinner shows while waiting; if no status "111" response
        // arrives, it stays this way.
        progressBarOffers.setVisibility(View.VISIBLE);
        carouselView.setVisibility(View.GONE);


        // Volley delivers the response and error callbacks on the main thread, so the views can be
        // changed directly inside them.
        StringRequest request = new StringRequest(Request.Method.POST, Constants.api_offers_list, response -> {
            Log.d(TAG, "Offers_List => response " + response);
            ArrayList<String> imageLIst = new ArrayList<>();
            try {

                final JSONObject jsonObject = new JSONObject(response);
                // Both keys must be present; a missing one throws JSONException, which is caught
                // below, and the UI stays unchanged.
                String status = jsonObject.getString("status");
                String message = jsonObject.getString("message");
                // Only "111" fills the carousel; "110" and any other status leave the spinner
                // visible and the carousel hidden.
                switch (status) {
                    case "110":
                        break;
                    case "111":
                        imageLIst = new ArrayList<>();
                        // For example, image_list ["a.jpg","b.jpg"] yields a list of two URLs and
                        // a carousel of two pages.
                        JSONArray jsonArray = jsonObject.getJSONArray("image_list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String img_link = jsonArray.getString(i);
                            imageLIst.add(img_link);
                        }
                        initOffersSlider(imageLIst);
                        break;

                }
            } catch (JSONException e) {
                // The raw response is logged with the error to help diagnose bad server output;
                // nothing on screen changes.
                Log.e(TAG, "Offers_List JSONException:- " + e.getMessage()
                        + " \n response :- " + response);
            }
        }, error -> Log.e(TAG, "Offers_List :- " + error.getMessage())) {

            // The form content type matches the way Volley encodes getParams into the POST body.
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }

            @Override
            public Map<String, String> getParams() {
                // The API key is the only form field sent.
                Map<String, String> params = new HashMap<>();
                params.put("apikey", Constants.api_key);
                return params;
            }
        };
        // Lets Volley keep the response in its cache, as the server's cache headers allow.
        request.setShouldCache(true);
        // addToRequestQueue tags the request with MyApp.TAG, so cancelPendingRequests(MyApp.TAG)
        // can cancel it.
        MyApp.getInstance().addToRequestQueue(request);
    }


    /**
     * Both calls only enqueue requests and return at once; no thread is started here, and the two
     * responses may arrive in either order.
     */
    private void runMultiThread() {
        getSharingText();
        bannerOffersSlider();
    }


    /**
     * Shares one Animation instance across the ten icons that loadImageFromBackground loads. It
     * uses getView(), so it only works after onCreateView has returned a view.
     */
    public void doAnimation() {
        Animation myAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_out);
        getView().findViewById(R.id.imageView1).startAnimation(myAnim);
        getView().findViewById(R.id.imageView2).startAnimation(myAnim);
        getView().findViewById(R.id.imageView4).startAnimation(myAnim);
        getView().findViewById(R.id.imageView5).startAnimation(myAnim);
        getView().findViewById(R.id.imageView6).startAnimation(myAnim);
        getView().findViewById(R.id.imageView7).startAnimation(myAnim);
        getView().findViewById(R.id.imageView8).startAnimation(myAnim);
        getView().findViewById(R.id.imageViewAbout).startAnimation(myAnim);
        getView().findViewById(R.id.imageViewFranchise).startAnimation(myAnim);
        getView().findViewById(R.id.imageViewStores).startAnimation(myAnim);

    }

    /**
     * Share text is global through Constants, and the share card reads it only when tapped. Until
     * this response arrives, a tap sends whatever Constants already holds.
     */
    public void getSharingText() {
        StringRequest request = new StringRequest(Request.Method.POST, Constants.api_get_sharing_text, response -> {
            Log.e(TAG, "getSharingText => response " + response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                // This local hides the field of the same name, so the field is left unchanged;
                // only Constants gets the value.
                String sharingText = jsonObject.getString("sharing_text");
                Constants.setSharingText(sharingText);
            } catch (JSONException e) {
                Log.e(TAG, "getSharingText JSONException:- " + e.getMessage()
                        + " \n response :- " + response);
            }
        }, error -> Log.e(TAG, "getSharingText :- " + error.getMessage())) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("apikey", Constants.api_key);
                return params;
            }
        };
        request.setShouldCache(true);
        MyApp.getInstance().addToRequestQueue(request);

    }

    /**
     * Called with the parsed URL list from the offers response; it swaps the spinner for the
     * carousel and sets up one page per URL.
     */
    public void initOffersSlider(List<String> urlList) {
        carouselView.setVisibility(View.VISIBLE);
        progressBarOffers.setVisibility(View.GONE);

        // The page count fixes the positions, 0 to size minus 1, that the listener below receives.
        carouselView.setSize(urlList.size());
        carouselView.setResource(R.layout.center_carousel_item);
        carouselView.setAutoPlay(true);
        carouselView.setIndicatorAnimationType(IndicatorAnimationType.THIN_WORM);
        carouselView.setCarouselOffset(OffsetType.CENTER);
        // Runs each time a page view is bound, so the placeholder and the click handler are set up
        // again for that position.
        carouselView.setCarouselViewListener((view, position) -> {
            // spinning placeholder while the image loads
            CircularProgressDrawable cp = new CircularProgressDrawable(getActivity());
            cp.setStrokeWidth(5.0f);
            cp.setCenterRadius(30.0f);
            cp.start();
            ImageView imageView = view.findViewById(R.id.img_crousel);
            // The URL list captured here is the same list passed to the viewer on click.
            Glide.with(getActivity()).load(urlList.get(position)).placeholder(cp).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For example, tapping the second of three offers sends all three URLs as one
                    // JSON array under "mylist", with clickedPosition 1.
                    Gson gson = new Gson();
                    Intent intent = new Intent(getActivity(), Act_Slider_ImageViewer.class);
                    intent.putExtra("mylist", gson.toJson(urlList));
                    intent.putExtra("clickedPosition", position);
                    startActivity(intent);
                }
            });
        });
        // After you finish setting up, show the CarouselView
        carouselView.show();
    }

    /**
     * Binds each menu card to its action and fills in the version label; onViewCreated calls it
     * after the icons are loaded.
     */
    public void initView(View view) {
        CardView btnProduct = view.findViewById(R.id.home_btn_product);
        CardView btnBlog = view.findViewById(R.id.home_btn_blog);
        CardView btnPhotoGallery = view.findViewById(R.id.home_btn_photo_gallery);
        CardView btnNews = view.findViewById(R.id.home_btn_news);
        CardView btnEvents = view.findViewById(R.id.home_btn_events);
        CardView btnAboutUs = view.findViewById(R.id.home_btn_about_us);
        CardView btnContactUs = view.findViewById(R.id.home_btn_contact_us);
        CardView btnShareApp = view.findViewById(R.id.home_btn_share_app);
        CardView btnArji= view.findViewById(R.id.home_btn_arji);
        CardView btnFranchise= view.findViewById(R.id.home_btn_franchise);
        CardView btnOurStores= view.findViewById(R.id.home_btn_our_stores);

        // The network cards follow one pattern: when Utils.showInternetDialog returns true they
        // act, and otherwise they only show an error toast.
        btnProduct.setOnClickListener(v -> {
            if (Utils.showInternetDialog(getActivity())) {
                // The shared toolbar title in Activity_Main is set before the fragment swap, so it
                // names the screen being opened.
                Activity_Main.toolbarTitle.setText(getResources().getString(R.string.menu_product));
                mLoadFragment(new Fragment_Category());
            } else
                Toasty.error(getActivity(), "Please Check Your Internet.", Toast.LENGTH_SHORT, true).show();
        });


        btnPhotoGallery.setOnClickListener(v -> {
            if (Utils.showInternetDialog(getActivity())) {
                Activity_Main.toolbarTitle.setText(getResources().getString(R.string.menu_photo_gallery));
                mLoadFragment(new Fragment_PhotoGallery());
            } else
                Toasty.error(getActivity(), "Please Check Your Internet.", Toast.LENGTH_SHORT, true).show();
        });
        btnNews.setOnClickListener(v -> {
            if (Utils.showInternetDialog(getActivity())) {
                Activity_Main.toolbarTitle.setText(getResources().getString(R.string.menu_news));
                mLoadFragment(new Fragment_News());
            } else
                Toasty.error(getActivity(), "Please Check Your Internet.", Toast.LENGTH_SHORT, true).show();
        });
        btnEvents.setOnClickListener(v -> {
            if (Utils.showInternetDialog(getActivity())) {
                Activity_Main.toolbarTitle.setText(getResources().getString(R.string.menu_events));
                mLoadFragment(new Fragment_Event());
            } else
                Toasty.error(getActivity(), "Please Check Your Internet.", Toast.LENGTH_SHORT, true).show();
        });
        btnAboutUs.setOnClickListener(v -> {
            if (Utils.showInternetDialog(getActivity())) {
                Activity_Main.toolbarTitle.setText(getResources().getString(R.string.menu_about_us));
                mLoadFragment(new Fragment_About_Us());
            } else
                Toasty.error(getActivity(), "Please Check Your Internet.", Toast.LENGTH_SHORT, true).show();
        });
        btnContactUs.setOnClickListener(v -> {
            if (Utils.showInternetDialog(getActivity())) {
                Activity_Main.toolbarTitle.setText(getResources().getString(R.string.menu_contact_us));
                // This is the same replace-and-back-stack sequence as mLoadFragment, written
                // inline.
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                // The tag comes from a second, never-added instance, so getTag() returns null and
                // the fragment is added without a tag.
                transaction.replace(R.id.main_frame_layou, new Fragment_Contact_Us(), new Fragment_Contact_Us().getTag());
                transaction.addToBackStack(TAG);
                transaction.commit();
            } else
                Toasty.error(getActivity(), "Please Check Your Internet.", Toast.LENGTH_SHORT, true).show();
        });
        btnBlog.setOnClickListener(v -> {
            if (Utils.showInternetDialog(getActivity())) {
                Activity_Main.toolbarTitle.setText(getResources().getString(R.string.menu_blog));
                mLoadFragment(new Fragment_Blog());
            } else
                Toasty.error(getActivity(), "Please Check Your Internet.", Toast.LENGTH_SHORT, true).show();
        });
        // Sharing skips the connectivity check and uses whatever text Constants holds when the
        // card is tapped.
        btnShareApp.setOnClickListener(v -> {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            sharingIntent.putExtra(Intent.EXTRA_TEXT, Constants.getSharingText());
            // The chooser lets the user pick the target app for the text each time.
            startActivity(Intent.createChooser(sharingIntent, "choose one"));
        });

        // These three cards open activities instead of fragments, so the toolbar title is left
        // unchanged and Back is handled by the activity stack.
        btnArji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Utils.showInternetDialog(getActivity())) {
                    getActivity().startActivity(new Intent(getActivity(),Act__ArjiList.class));
                } else
                    Toasty.error(getActivity(), "Please Check Your Internet.", Toast.LENGTH_SHORT, true).show();
            }
        });


        btnFranchise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Utils.showInternetDialog(getActivity())) {
                    getActivity().startActivity(new Intent(getActivity(),Act__FranchizeRequest.class));
                } else
                    Toasty.error(getActivity(), "Please Check Your Internet.", Toast.LENGTH_SHORT, true).show();
            }
        });


        btnOurStores.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Utils.showInternetDialog(getActivity())) {
                    getActivity().startActivity(new Intent(getActivity(),Act__OurStores.class));
                } else
                    Toasty.error(getActivity(), "Please Check Your Internet.", Toast.LENGTH_SHORT, true).show();
            }
        });

        try {
            // The version label shows versionName with a "v" prefix; for example, "1.2" becomes
            // "v1.2".
            String  version = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
            TextView textVersion = view.findViewById(R.id.textview_version);
            textVersion.setText("v"+version);

        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, the label keeps the text from the layout.
            e.printStackTrace();
        }
    }

    /**
     * Glide decodes the images off the main thread, so these calls only queue the loads; the
     * animation then starts at once, possibly before the images appear.
     */
    public void loadImageFromBackground(View view) {
        easyGlide(R.drawable.ic_nav_products, view.findViewById(R.id.imageView1));
        easyGlide(R.drawable.ic_nav_blogg, view.findViewById(R.id.imageView2));
        easyGlide(R.drawable.ic_nav_gallery, view.findViewById(R.id.imageView4));
        easyGlide(R.drawable.ic_nav_news, view.findViewById(R.id.imageView5));
        easyGlide(R.drawable.ic_nav_event, view.findViewById(R.id.imageView6));
        easyGlide(R.drawable.ic_form, view.findViewById(R.id.imageView7));
        easyGlide(R.drawable.ic_nav_contact_us, view.findViewById(R.id.imageView8));
        easyGlide(R.drawable.ic_franchise, view.findViewById(R.id.imageViewFranchise));
        easyGlide(R.drawable.ic_nav_about_us, view.findViewById(R.id.imageViewAbout));
        easyGlide(R.drawable.ic_nav_our_stores, view.findViewById(R.id.imageViewStores));

        doAnimation();
    }


    /**
     * Replaces whatever is in the main frame with the given fragment; the new fragment's getTag()
     * is null, so no tag is set.
     */
    public void mLoadFragment(Fragment selectedFragment) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.main_frame_layou, selectedFragment, selectedFragment.getTag());
        // The back stack entry lets Back bring the home screen back into the frame.
        transaction.addToBackStack(TAG);
        transaction.commit();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment__home, container, false);
        // Fills recyclerViewOffers, progressBarOffers and carouselView through
        // Fragment_Home_ViewBinding, which bannerOffersSlider and initOffersSlider need.
        ButterKnife.bind(this, view);
        // Registering again while still registered makes EventBus throw, which is why it is
        // unregistered in onDestroyView each time the view goes away.
        EventBus.getDefault().register(this);

        // MyApp.saveFirebaseTockenId writes this key asynchronously, so it logs "" until that task
        // has completed once.
        Log.d(TAG, "Firebase Token : " + Sp.getStringPref(getActivity(), "FirebaseTockenId", ""));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register call in onCreateView, so a view recreated from the back stack can
        // register again.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMessageEvent(Api__General.E_MainActivityChanges mainActivityChanges) {

    }

    /**
     * The order matters: icons and their animation come first, then the card handlers, then the
     * network requests that update the carousel views.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadImageFromBackground(view);
        initView(view);
        runMultiThread();
    }

}
