/*
 * Holds a map's metadata in protected fields that subclasses fill, either through a constructor or
 * from ini files, and exposes them through final getters. Names and descriptions are maps keyed by
 * language code, and a missing code reads back as an empty string. Some values are derived on
 * request: the size in megabytes from a byte count kept as text, the age in days from an
 * MM/dd/yyyy date, and a small Swing panel with the name and author.
 */
package lanmetix.info;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JPanel;

import veltavel.global.files.FileUtil;
import veltavel.global.files.Md5Hash;

/**
 * Container for storing metadata information about maps, either bundled or freshly downloaded
 * Can't be used of it's own, but extended by: BundledMapMetadata and FileMapMetadata
 *
 */
public abstract class MapMetadata implements Cloneable
{
	protected ArrayList languages = new ArrayList();
    protected HashMap names = new HashMap();
    protected HashMap descriptions = new HashMap();
    protected String uniqueId = "";
    protected String author = "";
    protected String authorUsername = "";
    protected String sizeBytes = ""; //saved as byte size, getSizeString returns the size in megabytes

    protected ArrayList tags = new ArrayList();
    /**
     * The "?" default cannot be parsed by getAgeInDays, which then returns 99999.
     */
    protected String creationDate = "?";
    protected String mapVersion = "";
    protected String eduVersion = "";
    protected int screenshotAmount = 0;
    protected String worldInfoUrl = "";
    protected String requiredMods = "";
    protected String additionalRequiredMods = "";
    protected String ageLevel = "";
    protected String optionalMods = "";
    protected String title = "";
    protected String summary = "";
    protected String subject = "";
    protected String category = "";
    protected String[] screenshots;
    protected String[] thumbnails;
	protected boolean bundled = false;


	public final String getUniqueId()
	{
		return uniqueId;
	}

	public final String getAuthor()
	{
		return author;
	}

    public final String getAuthorUsername() {
        return authorUsername;
    }

	public final String getMapVersion()
	{
		return mapVersion;
	}

	public final String getEduVersion()
	{
		return eduVersion;
	}

	public final int getScreenshotAmount()
	{
		return screenshotAmount;
	}

	public final String getWorldInfoUrl()
	{
		return worldInfoUrl;
	}

	public final String getRequiredMods()
	{
		return requiredMods;
	}

	public final String getAdditionalRequiredMods()
	{
		return additionalRequiredMods;
	}

	public final String getOptionalMods()
	{
		return optionalMods;
	}

	public final String getAgeLevel()
    {
    	return ageLevel;
    }

	public final String getTitle()
	{
		return title;
	}

	public final String getSummary()
	{
		return summary;
	}

	public final String[] getScreenshots()
	{
		return screenshots;
	}

	public final String[] getThumbnails()
	{
		return thumbnails;
	}

	public final String getSubject()
	{
		return subject;
	}

	public final String getCategory()
	{
		return category;
	}

	public final void openWorldInfoUrl() {
        // Check if url-field is empty
        boolean urlIsEmpty = (worldInfoUrl == null || worldInfoUrl.equals("")) ? true : false;

        // If field contains something, open up url
        if (!urlIsEmpty) {
            FileUtil.openUrl(worldInfoUrl);
        }
	}

	/**
	 * sizeBytes is divided by 1024 twice to get megabytes; 1024 is a power of two, so the quotient
	 * has a finite decimal form and exact division succeeds. Text that is not a number, such as
	 * the empty default, makes the BigDecimal constructor throw and the method return "-".
	 */
	public final String getSizeString()
    {
        try
        {
            BigDecimal bd = new BigDecimal(sizeBytes);
            BigDecimal div = new BigDecimal(1024);

            bd = bd.divide(div);
            bd = bd.divide(div);

            String bdString;

            // Below 1 MB six characters are kept. For example, 100000 bytes is 0.095367... and
            // gives "0.0953". Otherwise three are kept, or all the whole megabytes when there are
            // more: 11010048 bytes is 10.5 and gives "10.", 1610612736 bytes gives "1536".
            if (bd.intValue() <= 0)
            {
                // Zero bytes gives "0", shorter than six characters, so substring throws and the
                // catch returns "-".
                bdString = bd.toString().substring(0, 6);
            }
            else
            {
                bdString = bd.toString().substring(0, Math.max(3, Integer.toString(bd.intValue()).length()));
            }

            if (bdString.endsWith("."))
                bdString = bdString.substring(0, bdString.length() - 1);

            return bdString;
        }
        catch (Exception e)
        {
            return "-";
        }

    }

    /**
     * Parses the shortened text from getSizeString, so 11010048 bytes gives 10.0 rather than 10.5;
     * a "-" result fails to parse and yields 0.0.
     */
    public final double getSizeMb()
    {
        try
        {
            return Double.parseDouble(this.getSizeString());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return 0.0;
        }
    }

    /**
     * Removes all double tags.
     */
    public final void removeDuplicateTags()
    {
        ArrayList found;
        // Sorting puts equal tags side by side; each adjacent equal pair adds one entry to found,
        // and each entry removes the first matching element from tags. Example: [a, b, a] sorts to
        // [a, a, b], found is [a], and tags becomes [b, a], so one copy of each value survives,
        // the later one.
        String[] sorted = (String[]) tags.toArray(new String[tags.size()]);
        found = new ArrayList();
        Arrays.sort(sorted);

        for (int i = 1; i < sorted.length; i++)
        {
            if (sorted[i].equals(sorted[i-1]))
            {
                found.add(sorted[i]);
            }
        }

        Iterator it = found.iterator();
        String s;
        while (it.hasNext())
        {
            s = (String) it.next();
            tags.remove(s);
        }
    }

	public final boolean isBundled()
	{
		return bundled;
	}

	/**
	 * Days are whole 24-hour spans, truncated: a date 36 hours back gives 1, and a future date
	 * gives a negative count. Any parse failure prints the trace and returns 99999.
	 */
	public final int getAgeInDays()
    {
		SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");

		try
		{
			Date created = formatter.parse(creationDate);
			Date now = new Date();

			long diff = now.getTime() - created.getTime();
			long diffDays = diff / 1000 / 60 / 60 / 24;

			return (int)diffDays;

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	    return 99999;
    }

	public final String getCreationDate()
    {
	    return creationDate;
    }

	public final String getName(String language)
	{
		if (names.get(language) == null)
			return "";
		else
			return (String) names.get(language);
	}

	/**
	 * Builds a fresh panel on each call. The name is wrapped in an HTML div 200 pixels wide so
	 * long names break into lines. The shared GridBagConstraints is reused for the author label,
	 * which therefore keeps fill, weightx, gridwidth 3 and the top inset from the name label.
	 */
	public final JPanel createInfoPanel(String language)
    {
		JPanel pnl = new JPanel();
		pnl.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();

		try
        {
			JLabel lblInformation = new JLabel(
					String.format(
							"<html><div style=\"width:%dpx;\">%s</div><html>",
							200,
							((names.get(language) == null) ? "" : names.get(language))));

	        JLabel lblAuthor = new JLabel("By " + author);
			// Name
			lblInformation.setVerticalAlignment(JLabel.TOP);
			lblInformation.setFont(new Font(lblInformation.getFont().getFontName(), Font.BOLD, lblInformation.getFont().getSize()));
			lblInformation.setMaximumSize(new Dimension(250,30));
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.weightx = 1.0;
			gbc.weighty = 1.0;
			gbc.anchor = GridBagConstraints.NORTHWEST;
			gbc.gridwidth = 3;
			// The name spans rows 0 and 1 while the author sits in row 1; the NORTHWEST and
			// SOUTHWEST anchors with TOP and BOTTOM alignment put one at the top and the other at
			// the bottom of that space.
			gbc.gridheight = 2;
			gbc.insets.top = 4;
			gbc.insets.left = 6;
			pnl.add(lblInformation, gbc);

			// Author
			lblAuthor.setVerticalAlignment(JLabel.BOTTOM);
			gbc.gridx = 0;
			gbc.gridy = 1;
			gbc.anchor = GridBagConstraints.SOUTHWEST;
			gbc.gridheight = 1;
			gbc.weighty = 0.0;
			gbc.insets.left = 6;
			gbc.insets.bottom = 4;
			pnl.add(lblAuthor, gbc);
		}
        catch (Exception e)
        {
			e.printStackTrace();
		}

		return pnl;
	}

	public final String getDescription(String language)
    {
		if (descriptions.get(language) == null)
			return "";
		else
			return (String) descriptions.get(language);
	}

	public final void setSize(long bytes)
	{
		sizeBytes = Long.toString(bytes);
	}

	/**
	 * Appends a random number to the current time in Double.toString form, hashes the result with
	 * Md5Hash.md5 and keeps the first 10 characters. If that throws, the fallback hashes only the
	 * first 10 characters of the time string and returns the whole hash, so its length differs.
	 */
	public static String generateUniqueId()
    {
		try
        {
			// Math.random is below 1, so the cast yields 0 to 999849 and the sum stays within 150
			// to 999999.
			int random = 150 + (int)(Math.random() * 999850);
			String hashcode = Double.toString(new Date().getTime()) + random;
			String uid = Md5Hash.md5(hashcode);

			return uid.substring(0, 10);

		}
        catch (Exception e)
        {
			System.out.println("exp: " + e);
			return Md5Hash.md5(Double.toString(new Date().getTime()).substring(0, 10));
		}
	}



}
