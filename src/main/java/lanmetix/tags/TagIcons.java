package lanmetix.tags;

import java.util.HashMap;

import javax.swing.ImageIcon;

import lanmetix.info.MapTag;

public final class TagIcons {

	private static HashMap tagsByKey;

	public static void initTags() {
		tagsByKey = new HashMap();
		if (!tagsByKey.isEmpty()) {
			tagsByKey.clear();
		}
		tagsByKey.put("0", new OtherTag());
		tagsByKey.put("1", new MathematicsTag());
		tagsByKey.put("2", new AdventureTag());
		tagsByKey.put("3", new ForeignLanguagesTag());
		tagsByKey.put("4", new ScienceTag());
		tagsByKey.put("5", new SocialStudiesTag());
		tagsByKey.put("6", new WritingTag());
		tagsByKey.put("7", new ArtisticTag());
		tagsByKey.put("8", new BiologyTag());
		tagsByKey.put("9", new GeographyTag());
		tagsByKey.put("10", new PhysicsTag());
		tagsByKey.put("11", new ChemistryTag());
	}

	// The tag stored under a key, such as "2" for adventure, or null for an unknown key. The tags
	// are made on first use where the program did not make them at its start.
	public static MapTag getTag(String key) {
		if (tagsByKey == null) {
			initTags();
		}
		return (MapTag) tagsByKey.get(key);
	}

	// Unknown keys fall back to the empty tag's icon
	public static ImageIcon getIcon(String key) {
		if (tagsByKey.containsKey(key)) {
			return ((MapTag) tagsByKey.get(key)).getIcon();
		} else {
			return (new EmptyTag()).getIcon();
		}
	}
}
