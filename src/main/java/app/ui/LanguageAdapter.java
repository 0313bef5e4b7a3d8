/*
 * Lists the selectable app languages in a RecyclerView and highlights the currently saved one.
 * When a row is tapped, it saves the language, tells the listener and closes the host screen. The
 * constructor picks the language list once, and the binding code reads it by position. The context
 * must be an Activity, because a click casts it to one and finishes it.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import java.util.List;

import app.ui2.LocaleUtil;
import types.PropertyType;
import preferences.Language;
import preferences.LanguagePreference;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {

    private Context context;
    private LanguagePreference preferences;
    private List<Language> languages;
    /**
     * Receives the uppercase-as-declared enum name of the chosen language on every click; it must
     * be non-null before any row is tapped.
     */
    private LanguageListener listener;


    public interface LanguageListener {
        void onLanguageSelected(String languageName);
    }

    /**
     * Both the text view and the whole row forward clicks to the same handler, so tapping anywhere
     * on the row selects it.
     */
    public class LanguageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        TextView languageName;

        LanguageViewHolder(View itemView) {
            super(itemView);
            languageName = (TextView) itemView.findViewById(R.id.languageName);
            languageName.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The adapter position maps straight into the fixed language list, because every row
            // is one language with no headers.
            Language language = getLanguage(getAdapterPosition());
            // The preference stores the enum name lowercased, while the listener below receives it
            // unchanged, e.g. ENGLISH is saved as english but reported as ENGLISH.
            preferences.setLanguage(language.name().toLowerCase());
            listener.onLanguageSelected(language.name());
            LocaleUtil.logLocaleState(context);
            ((Activity) context).finish();
        }
    }

    public LanguageAdapter(Context context, LanguageListener listener) {
        this.context = context;
        this.preferences = new LanguagePreference(context);
        this.listener = listener;

    /* To know the PropertyType of the App */
        String propertyType = PropertyType.STUDENT_LIVING.toString();

    /* Changes the Language list whether it is a Hotel or Student Living */
        if ("HOTEL".equals(propertyType)) {
            // Arrays.asList gives a fixed-size list backed by the returned array, so the language
            // list cannot grow or shrink afterwards.
            this.languages = java.util.Arrays.asList(Language.getHotelLanguages());
        } else {
            this.languages = java.util.Arrays.asList(Language.getStudentLivingLanguages());
        }

    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        holder.languageName.setText(getLanguage(position).getDisplayName());

        // The saved language code is turned into a display name and compared case-insensitively,
        // so a saved english matches a row shown as English and gets the primary color. Every
        // other row is reset to the normal color, which recycled rows need.
        if(getLanguage(position).getDisplayName().equalsIgnoreCase(LocaleUtil.toDisplayName(LocaleUtil.getSavedLanguage(context))))
            holder.languageName.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        else
            holder.languageName.setTextColor(context.getResources().getColor(R.color.textColorPrimary));
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.language_list_item_view, null);
        LanguageViewHolder pvh = new LanguageViewHolder(view);
        return pvh;
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    private Language getLanguage(int position) {
        return languages.get(position);
    }
}
