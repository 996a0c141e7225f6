/**
 * Maps English UI keys to Arabic display strings by comparing the key with each known literal in
 * turn and returning the first match. Keys must match exactly, including case, spaces and
 * spelling, such as "doxology Count" or "Instractions". Any other key yields "No Translation", and
 * a null key throws NullPointerException at the first equals call. "AboutText" returns a longer,
 * escaped, multi-line text.
 */
public final class Translator {
    /**
     * The result never depends on the device locale or on SettingsStore.englishLocale; every known
     * key maps to Arabic.
     */
    public static String translate(String reference) {
        if(reference.equals("Back"))
            return "رجوع";
        if(reference.equals("Azkar"))
            return "أذكار";
        if(reference.equals("View"))
            return "عرض";
        if(reference.equals("doxology"))
            return "تسبيح";
        if(reference.equals("About"))
            return "عن التطبيق";
        if(reference.equals("Exit"))
            return "خروج";
        if(reference.equals("Confirm"))
            return "تأكيد";
        if(reference.equals("Yes"))
            return "نعم";
        if(reference.equals("No"))
            return "لا";
        if(reference.equals("ExitConfirmation"))
            return "هل تريد الخروج من أذكار؟";
        if(reference.equals("Instractions"))
            return "تعليمات";
        if(reference.equals("Setting"))
            return "ضبط";
        if(reference.equals("Arabic"))
            return "عربي";
        if(reference.equals("English"))
            return "انجليزي";
        if(reference.equals("doxology Count"))
            return "عدد مرات التسبيح";
        if(reference.equals("Active"))
            return "نشط";
        if(reference.equals("Not Active"))
            return "غير نشط";
        if(reference.equals("Azkar Alert"))
            return "تنبيه الاذكار";
        if(reference.equals("Language"))
            return "اللغة";
        if(reference.equals("Morning Azkar"))
            return "أذكار الصباح";
        if(reference.equals("Evening Azkar"))
            return "أذكار المساء";
        // Built by joining fixed escaped lines with \n, so the returned text carries its own line
        // breaks.
        if(reference.equals("AboutText"))
            return "\u0623\u0630\u0643\u0627\u0631: \n \u0645\u062d\u062a\u0648\u064a\u0627\u062a \u0647\u0630\u0627 \u0627\u0644\u0628\u0631\u0646\u0627\u0645\u062c" +
                      "\n \u062a\u0640\u0640\u0645\u062a \u0645\u0631\u0627\u062c\u0639\u062a\u0647\u0627" +
                      "\n \u0628\u0648\u0627\u0633\u0637\u0640\u0640\u0647  \u0627\u0644\u0623\u0632\u0647\u0640\u0640\u0640\u0640\u0640\u0631" +
                      "\n  \u0627\u0644\u0634\u0631\u064a\u0640\u0641 \u0648\u0644\u0627 \u064a\u0640\u0648\u062c\u062f" +
                      "\n \u0628\u0640\u0647\u0627 \u0645\u0627 \u064a\u062a\u0639\u0640\u0640\u0640\u0640\u0640\u0640\u0627\u0631\u0636" +
                      "\n \u0645\u0639 \u0627\u0644\u0639\u0640\u0642\u0640\u064a\u062f\u0629 \u0627\u0644\u0625\u0633\u0644\u0627\u0645\u064a\u0629" +
                      "\n \u0627\u0644\u0627\u0635\u062f\u0627\u0631 1.12.25" +
                      "\n \u0627\u0644\u062a\u0627\u0631\u064a\u062e: 30 \u064a\u0648\u0644\u064a\u0648 2006" +
                      "\n \u062d\u0642\u0648\u0642 \u0627\u0644\u0637\u0628\u0639 \u0645\u062d\u0641\u0648\u0638\u0629 \u0644\u062f\u064a \u0634\u0631\u0643\u0629 \u0627\u0644\u0645\u062b\u0627\u0644 2006" +
                      "\nwww.vendor.example" +
                      "\n \u0627\u0644\u0628\u0631\u064a\u062f \u0627\u0644\u0627\u0644\u0643\u062a\u0631\u0648\u0646\u064a" +
                      "\nEmail: info@vendor.example";
        // Fallback for unknown keys; callers get this marker text, not the key itself.
        return "No Translation";
    }
}
