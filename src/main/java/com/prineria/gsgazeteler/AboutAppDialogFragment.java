/*
 * Shows a dismissible dialog whose single text view holds a fixed multi-paragraph text.
 * onCreateView builds the content. onStart runs once the dialog window exists, then sizes that
 * window to its content and dims what lies behind it.
 */
package com.prineria.gsgazeteler;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * This fragment takes responsibility of showing a dialog about application info.
 */
public class AboutAppDialogFragment extends DialogFragment {

    /**
     * Fixed Turkish text shown in the dialog; each embedded blank-line pair of newlines becomes an
     * empty line between paragraphs in the TextView.
     */
    public static final String text = "Gazete sayfalarını sarı kırmızı okumaya ne dersiniz?\n\n"+
            "GS Gazeteler uygulaması ile gazetelerdeki tüm Galatasaray haberlerini küpür formatında hiçbir ücret ödemeden okuyabileceksiniz.\n\n" +
            "GS Gazeteler uygulaması sizlere şu kolaylıkları sunuyor:\n\n" +
            "- Gazetelerdeki günün Galatasaray haberlerini küpür formatıyla birlikte muhteşem görüntü kalitesinde okuyabileceksiniz.\n" +
            "- Okuduğunuz gazete sayfalarını telefonunuza indirebilecek, dilerseniz kolayca sosyal medya hesaplarınızdan paylaşabileceksiniz.\n" +
            "- GS Gazeteler uygulaması ile Galatasaray hakkında haber yapan 20'den fazla önemli ulusal gazetenin sayfalarına ulaşabileceksiniz.\n" +
            "- GS Gazeteler arşiv özelliği ile telefonunuzdan istediğiniz an eski gazete küpürlerini gün gün okuyabilecek hatta yeniden paylaşıp gündeme getirebilirsiniz.\n" +
            "- Uygulamada bulunan bildirim özelliği ile Galatasaray gündemi ve güncellenen günün gazeteleri hakkında anlık bilgi alabileceksiniz.\n" +
            "- GS Gazeteler uygulamasını indirmeniz durumunda her ay düzenli olarak yapılacak yarışmalarla 4 yıldızlı Galatasaray formalarından birini kazanma şansına sahip olacaksınız.";
    TextView aboutTV;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_about_app, container);

        // The layout must contain a TextView with id aboutTV, otherwise findViewById returns null
        // and setText throws.
        aboutTV = (TextView) view.findViewById(R.id.aboutTV);
        aboutTV.setText(text);

        return view;
    }

    @Override
    public void onStart(){
        super.onStart();

        // getDialog() is null when the fragment is shown as an ordinary embedded fragment rather
        // than as a dialog, and then the window adjustments are skipped.
        if (getDialog() != null){
            int width = ViewGroup.LayoutParams.WRAP_CONTENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;

            WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
            // 0.7 on the 0 to 1 dim scale darkens the content behind strongly; it takes effect
            // together with FLAG_DIM_BEHIND, which is added below.
            layoutParams.dimAmount = 0.7f;

            getDialog().getWindow().setAttributes(layoutParams);
            getDialog().getWindow().setLayout(width, height);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // Lets a tap outside the dialog close it.
            getDialog().setCanceledOnTouchOutside(true);
        }
    }
}
