package lanmetix.tags;

import java.util.HashMap;

import javax.swing.ImageIcon;

import lanmetix.info.MapTag;

public final class TagIcons {

	private static HashMap iconsByKey;

	public static void initIcons() {
		iconsByKey = new HashMap();
		if (!iconsByKey.isEmpty()) {
			iconsByKey.clear();
		}
		iconsByKey.put("0", new OtherTag());
		iconsByKey.put("1", new MathematicsTag());
		iconsByKey.put("2", new AdventureTag());
		iconsByKey.put("3", new ForeignLanguagesTag());
		iconsByKey.put("4", new ScienceTag());
		iconsByKey.put("5", new SocialStudiesTag());
		iconsByKey.put("6", new WritingTag());
		iconsByKey.put("7", new ArtisticTag());
		iconsByKey.put("8", new BiologyTag());
		iconsByKey.put("9", new GeographyTag());
		iconsByKey.put("10", new PhysicsTag());
		iconsByKey.put("11", new ChemistryTag());
	}

	// The tag stored under a key, such as "2" for adventure, or null for an unknown key. The tags
	// are made on first use where the program did not make them at its start.
	public static MapTag getTag(String key) {
		if (iconsByKey == null) {
			initIcons();
		}
		return (MapTag) iconsByKey.get(key);
	}

	// Unknown keys fall back to the empty tag's icon
	public static ImageIcon getIcon(String key) {
		if (iconsByKey.containsKey(key)) {
			final MapTag tag;
			return (tag = (MapTag) iconsByKey.get(key)).getIcon();
		} else {
			return (new EmptyTag()).getIcon();
		}
	}
}
