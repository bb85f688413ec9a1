/*
 * native-lib for com.elletia.khedutportal.helpers.Constants, written for this project.
 * Each native method of Constants returns this project's own value: the backend address
 * (environment variable KHEDUT_BASE_URL, else the local backend stand-in), the relative paths
 * the backend stand-in serves, its API key and the AES key used by Utils.encrypt/decrypt.
 */
#include <jni.h>
#include <stdlib.h>

#define DEFAULT_BASE_URL "http://127.0.0.1:8089/"

#define CONSTANT(name, value) \
    JNIEXPORT jstring JNICALL Java_com_elletia_khedutportal_helpers_Constants_##name(JNIEnv *env, jclass cls) { \
        (void) cls; \
        return (*env)->NewStringUTF(env, value); \
    }

JNIEXPORT jstring JNICALL Java_com_elletia_khedutportal_helpers_Constants_BaseUrl(JNIEnv *env, jclass cls) {
    (void) cls;
    const char *url = getenv("KHEDUT_BASE_URL");
    return (*env)->NewStringUTF(env, (url != NULL && url[0] != '\0') ? url : DEFAULT_BASE_URL);
}

CONSTANT(AESKEY, "KhedutLocalAes16")
CONSTANT(TRUEBoolVal, "true")
CONSTANT(FalseBoolVal, "false")
CONSTANT(APIKEY, "khedut-local-key")
CONSTANT(CategoryUrl, "category.php")
CONSTANT(ProductUrl, "products.php")
CONSTANT(ProductDetailUrl, "product_detail.php")
CONSTANT(HomeSlider, "home_slider.php")
CONSTANT(OffersList, "offers_list.php")
CONSTANT(SubmitInquiryUrl, "submit_inquiry.php")
CONSTANT(NotificationsUrl, "notifications.php")
CONSTANT(EventsUrl, "events.php")
CONSTANT(NewsUrl, "news.php")
CONSTANT(BlogUrl, "blog.php")
CONSTANT(PhotoGalleryUrl, "photo_gallery.php")
CONSTANT(GetPhotoByGroupUrl, "photo_by_group.php")
CONSTANT(TermsUrl, "terms.php")
CONSTANT(ContactUsUrl, "company_detail.php")
CONSTANT(DeviceInfoUrl, "device_info.php")
CONSTANT(VideoList, "video_list.php")
CONSTANT(ConvertShareUrl, "convert_share_url.php")
CONSTANT(ARJI, "item_arjilist.php")
CONSTANT(AllNotifications, "all_notifications.php")
