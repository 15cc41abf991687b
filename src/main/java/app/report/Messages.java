/*
 * Turns small integer positions into display strings. Each pick method is a switch that mostly
 * decodes a fixed code through StringDecoder.decode, and a few cases read a ReportLine, a
 * ReportConfig, a Vector of strings or Settings instead. The class has no fields, so results that
 * depend on Settings follow whatever those settings hold at call time. Each switch ends in an
 * empty-string return, so a position a method does not list, negative ones included, gives empty
 * text instead of an error. pickField, pickStatus, pickHint and pickSuffix cover overlapping
 * ranges within 0 to 10.
 */
package app.report;

import java.util.Vector;

import app.text.StringDecoder;

public class Messages
{
    /**
     * Three entries, positions 0 to 2; any other position, such as 3 or -1, falls through to the
     * literal empty string.
     */
    public static final String pickLabel(
        int position)
    {
        switch (position)
        {
            case 0:
                return StringDecoder.decode(15265);
            case 1:
                return StringDecoder.decode(15279);
            case 2:
                return StringDecoder.decode(15292);
        }

        return "";
    }

    /**
     * Seven consecutive positions, 0 to 6, each with its own decoded text; position 7 already
     * falls through to empty text, so a new title needs a new case here.
     */
    public static final String pickTitle(
        int position)
    {
        switch (position)
        {
            case 0:
                return StringDecoder.decode(-19728);
            case 1:
                return StringDecoder.decode(-19700);
            case 2:
                return StringDecoder.decode(-19691);
            case 3:
                return StringDecoder.decode(-19676);
            case 4:
                return StringDecoder.decode(-19660);
            case 5:
                return StringDecoder.decode(-19646);
            case 6:
                return StringDecoder.decode(-19632);
        }

        return "";
    }

    /**
     * Covers positions 0 to 7, one more than pickTitle, whose position 7 yields empty text.
     */
    public static final String pickCaption(
        int position)
    {
        switch (position)
        {
            case 0:
                return StringDecoder.decode(-19865);
            case 1:
                return StringDecoder.decode(-19835);
            case 2:
                return StringDecoder.decode(-19825);
            case 3:
                return StringDecoder.decode(-19809);
            case 4:
                return StringDecoder.decode(-19797);
            case 5:
                return StringDecoder.decode(-19780);
            case 6:
                return StringDecoder.decode(-19764);
            case 7:
                return StringDecoder.decode(-19743);
        }

        return "";
    }

    /**
     * Four positions, 0 to 3; unlike the title and caption tables, its codes do not run in order,
     * so each case's code stands on its own.
     */
    public static final String pickShort(
        int position)
    {
        switch (position)
        {
            case 0:
                return StringDecoder.decode(3600);
            case 1:
                return StringDecoder.decode(3645);
            case 2:
                return StringDecoder.decode(15668);
            case 3:
                return StringDecoder.decode(5104);
        }

        return "";
    }

    /**
     * The size check only tells an empty vector, which gives a new empty string, from a non-empty
     * one, whose element at position is returned cast to String.
     */
    public static final String pickPart(
        Vector items,
        int position)
    {
        if (items.size() > 0)
            return (String) items.elementAt(position);
        else
            return new String();
    }

    // Joins elements 1 to 3 with a separator
    public static final String joinParts(
        Vector items)
    {
        // At least four elements are needed; with fewer the result is empty text, and element 0 is
        // never read.
        if (items.size() > 3)
        {
            String infoPart = (String) items.elementAt(1);
            String serviceName = (String) items.elementAt(2);
            String phoneNumber = (String) items.elementAt(3);
            String textValue = new String();

            // A part counts only if it is non-blank after trimming, but the untrimmed value is
            // what gets kept, so surrounding spaces survive into the result.
            if (infoPart.trim().length() > 0)
                textValue = infoPart;

            // The separator goes in only when text is already present and the next part is
            // non-blank, so no leading, trailing or doubled separator can appear; e.g. blank info,
            // service "S" and phone "5" give "S", the separator, then "5".
            if ((textValue.trim().length() > 0) && (serviceName.trim().length() > 0))
                textValue += StringDecoder.decode(2262);

            if (serviceName.trim().length() > 0)
                textValue += serviceName;

            if (
                (textValue.trim().length() > 0) &&
                (phoneNumber.trim().length() > 0))
            {
                textValue += StringDecoder.decode(2262);
            }

            if (phoneNumber.trim().length() > 0)
                textValue += phoneNumber;

            return textValue;
        }

        return new String();
    }

    /**
     * Position 2 returns the same decoded text 4162 that pickField uses as the property key at its
     * position 2.
     */
    public static final String pickDetail(
        int position)
    {
        switch (position)
        {
            case 0:
                return StringDecoder.decode(-18912);
            case 1:
                return StringDecoder.decode(-18898);
            case 2:
                return StringDecoder.decode(4162);
            case 3:
                return StringDecoder.decode(310);
            case 4:
                return StringDecoder.decode(303);
        }

        return new String();
    }

    /**
     * Positions 0 and 1 come from the items vector, each with its own bounds check, 2 to 4 from
     * the report and config, and 5 to 10 are fixed texts, with 8 empty.
     */
    public static final String pickField(
        int position,
        ReportLine report,
        Vector items,
        ReportConfig config)
    {
        switch (position)
        {
            case 0:
                if (items.size() > 0)
                    return (String) items.elementAt(0);
                else
                    return new String();
            case 1:
                if (items.size() > 1)
                    return (String) items.elementAt(1);
                else
                    return new String();
            case 2:
                return (String) report.getProperty(StringDecoder.decode(4162),0);
            case 3:
                return config.getLabel();
            case 4:
                return report.getJobTitle();
            case 5:
                return StringDecoder.decode(-18984);
            case 6:
                return StringDecoder.decode(15332);
            case 7:
                return StringDecoder.decode(-18971);
            case 8:
                return new String();
            case 9:
                return StringDecoder.decode(-18961);
            case 10:
                return StringDecoder.decode(-18951);
        }

        return new String();
    }

    /**
     * Position 4 reads Settings.isSizeWEnabled() on every call, so its text follows the current setting.
     */
    public static final String pickFlag(
        int position)
    {
        switch (position)
        {
            // Position 0 and every unlisted position give empty text alike.
            case 0:
                return new String();
            case 1:
                return StringDecoder.decode(-18939);
            case 2:
                return StringDecoder.decode(18065);
            case 3:
                return StringDecoder.decode(-18933);
            case 4:
                if (Settings.isSizeWEnabled())
                    return StringDecoder.decode(3494);
                else
                    return StringDecoder.decode(15897);
        }

        return new String();
    }

    /**
     * The changed flag picks between two texts at positions 5 to 7. Position 4 switches between
     * notes and department on Settings.isSizeWEnabled().
     */
    public static final String pickStatus(
        int position,
        ReportLine report,
        Vector items,
        boolean changed,
        ReportConfig config)
    {
        switch (position)
        {
            case 0:
                return new String();
            case 1:
                // Element 2 needs a vector of at least three elements; shorter vectors give empty
                // text.
                if (items.size() > 2)
                    return (String) items.elementAt(2);
                else
                    return new String();
            case 2:
                // Only a positive end code is shown, turned into text by string concatenation;
                // zero or a negative code shows nothing.
                if (report.getEndCode().intValue() > 0)
                    return report.getEndCode() + "";
                else
                    return new String();
            case 3:
                // Joins the property named by decoded text 4194, decoded text 3501 and the owner
                // id; string concatenation turns a null in either value into the text "null".
                return report.getProperty(StringDecoder.decode(4194),0) + StringDecoder.decode(3501) + report.getOwnerId();
            case 4:
                if (Settings.isSizeWEnabled())
                    return report.getNotes();
                else
                    return report.getDepartment();
            case 5:
                // With changed set, the config title is wrapped between two decoded texts;
                // otherwise a fixed text is returned and config is not read.
                if (changed)
                    return StringDecoder.decode(-19075) + config.getTitle() + StringDecoder.decode(-19060);
                else
                    return StringDecoder.decode(-19057);
            case 6:
                if (changed)
                    return StringDecoder.decode(-19041);
                else
                    return StringDecoder.decode(-19030);
            case 7:
                if (changed)
                    return StringDecoder.decode(-19014);
                else
                    return StringDecoder.decode(-19007);
            // Positions 8 and 9 are empty while 10 is a fixed text.
            case 8:
                return new String();
            case 9:
                return new String();
            case 10:
                return StringDecoder.decode(-18991);
        }

        return new String();
    }

    /**
     * Only positions 5, 6, 7, 9 and 10 have hints: 5, 7, 9 and 10 share one decoded text, the same
     * one pickSuffix returns, and 6 is the report's notes text passed through
     * TextFormatter.format.
     */
    public static final String pickHint(
        int position,
        ReportLine report)
    {
        switch (position)
        {
            case 5:
            case 7:
            case 9:
            case 10:
                return StringDecoder.decode(-19104);
            case 6:
                return TextFormatter.format(report.getNotesText());
        }

        return new String();
    }

    /**
     * Positions 5 to 7 only. With changed set, 5 gets no suffix and 6 and 7 share one text; with
     * it clear, all three get the text pickHint uses for 5.
     */
    public static final String pickSuffix(
        int position,
        boolean changed)
    {
        switch (position)
        {
            case 5:
                if (changed)
                    return new String();
                else
                    return StringDecoder.decode(-19104);
            case 6:
            case 7:
                if (changed)
                    return StringDecoder.decode(-19085);
                else
                    return StringDecoder.decode(-19104);
        }

        return new String();
    }
}
