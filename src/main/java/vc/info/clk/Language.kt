/*
 * Holds English UI text and matching Hindi text in one shared object whose mutable properties any
 * caller can reassign at runtime. Many strings are format patterns with positional integer
 * arguments.
 */
package vc.info.clk

object Language {

    // English
     var btn_ok: String = "Okay"
     /**
      * Takes three integers: %1 is the coins earned, %2 and %3 are second counts; for example
      * format(5, 10, 10) gives "You earned only 5 coins because 10 seconds...".
      */
     var not_completetask_msg: String =
        "You earned only %1\$d coins because %2\$d seconds has not been completed. Next time don't come back before %3\$d seconds."
     var internet_conn_msg: String =
        "Please check your Internet connection!!"
     /**
      * One coin count, so format(20) yields "20 coins have been credited in your wallet."
      */
     var coins_credit_msg: String = "%1\$d coins have been credited in your wallet."
     var error: String =
        "This offer is not being opened due to technical reason. Please try again."
     /**
      * Arguments are used out of order: %2 is the coins for opening the app and %1 the daily
      * extra, so format(a, b) shows b in the third bullet before a.
      */
     var visit_textmain2: String =
        "♦ Install this app.\n" +
                "♦ Come back today task screen after install app.\n" +
                "♦ Open app for 10 seconds to earn %2\$d coins.\n" +
                "♦ Keep this app installed for 10 days to earn extra %1\$d coins daily.\n" +
                "♦ You will find this app in Active Task screen for 10 days."
     var toastOne: String = "%1\$d seconds have been counted successfully."
     var toastTwo: String = "Install this app to earn extra %1\$d coins."
     var lolipopDialog: String = "TASK IS LOADING..."
     var lolipopDialogH: String = "TASK IS LOADING..."


// Hindi
     var btn_okH: String = "ओके"
     var not_completetask_msgH: String =
        "आपने केवल %1\$d कोइन्स कमाए क्योंकि %2\$d सेकंड पूरे नहीं हुए हैं। अगली बार %3\$d सेकंड से पहले वापस न आएं।"
     var internet_conn_msgH: String = "कृपया अपने इंटरनेट कनेक्शन की जाँच करें!!"
     var coins_credit_msgH: String = "आपने %1\$d सिक्के कमाए।"
     var errorH: String =
        "तकनीकी कारणों से यह ऑफर नहीं खुल रहा है। कृपया पुन: प्रयास करें।"
     var visit_textmain2H: String =
        "♦ इस ऐप को इंस्टॉल करें।\n" +
                "♦ ऐप इंस्टॉल करने के बाद इस स्क्रीन पर वापस आएं।\n" +
                "♦ 10 सेकंड तक ऐप खोलें और %2\$d कोइन्स कमाए।\n" +
                "♦ इसे कम से कम 10 दिनों के लिए इनस्टॉल रखे। आपको रोज %1\$d कोइन्स की कमाय होगी। ।\n" +
                "♦ यह ऐप आपको 10 दिनों तक सक्रिय टास्क स्क्रीन में मिलेगा।"



     var toastOneH: String = "%1\$d सेकंड सफलतापूर्वक गिना गया है।"
     var toastTwoH: String = "अतिरिक्त %1\$d कोइन्स कमाने के लिए इस ऐप को इंस्टॉल करें।"
}
