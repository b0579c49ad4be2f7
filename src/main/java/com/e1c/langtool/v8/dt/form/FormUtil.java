package com.e1c.langtool.v8.dt.form;

import com.e1c.langtool.common.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of useful form related functions.
 */
public final class FormUtil {

	/**
	 * Prefix that isEnterpriseLink checks against.
	 */
	public static final String E1CIB_DATA = "e1cib/data/"; //$NON-NLS-1$
	public static final String LINK_PREFIX = "<link ";

	/**
	 * Parse html link fragments from decoration text.<br>
	 * <br>
	 * <link >содержимое</link><br>
	 * <b>Example:</b><br>
	 * <li> aaaa<link https://docs.example/index.html>Docs</link>bbbb <br>
	 * then "https://docs.example/index.html" will be returned<br>
	 * <li> text without any link returns empty list.
	 *
	 * @param decoration
	 *            html decoration text.
	 * @return list of pairs of parsed value with the position of the fragment.
	 */
	public static List<Pair<String, Integer>> parseLinkFromDecorationText(String decoration) {
		List<Pair<String, Integer>> result = new ArrayList<>();
		int position = -1;
		// A negative start index makes indexOf search from 0, so the first pass scans the whole
		// text. The decoration must be non-null. For example, "aa<link x>b" yields ("x", 8), and
		// the next search starts at 10.
		while ((position = decoration.indexOf(LINK_PREFIX, position)) > -1) {
			int end = decoration.indexOf(">", position); //$NON-NLS-1$
			if (end > -1) {
				int begin = position + LINK_PREFIX.length();
				String content = decoration.substring(begin, end);
				// The position is where the content starts, not where "<link " starts.
				result.add(new Pair<String, Integer>(content, begin));
			} else {
				// With no closing '>', the search skips past this prefix so the same match is not
				// found again.
				end = position + LINK_PREFIX.length();
			}
			position = end + 1;
		}
		return result;
	}

	/**
	 * Determines if the specified content contains a url.
	 * @param linkContent parsed content by {@link FormUtil#parseLinkFromDecorationText(String)}.
	 * @return true if content of the link is url.
	 */
	public static boolean isWebLink(String linkContent) {
		if (linkContent != null) { 
			return (linkContent.startsWith("http://") || linkContent.startsWith("https://")
					|| linkContent.startsWith("ftp://"));
		}
		return false;
	}
	
	/**
	 * Determines if the specified content contains a enterprise link.
	 * @param linkContent parsed content by {@link FormUtil#parseLinkFromDecorationText(String)}.
	 * @return true if content of the link is enterprise link.
	 */
	public static boolean isEnterpriseLink(String linkContent) {
		if (linkContent != null) { 
			return linkContent.startsWith(FormUtil.E1CIB_DATA);
		}
		return false;
	}

	private FormUtil() {
		new IllegalAccessError("Utility class"); //$NON-NLS-1$
	}
}
