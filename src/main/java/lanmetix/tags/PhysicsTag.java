/*
 * Supplies the "tag.physics" key and "physics.png" icon for the tag TagIcons stores under "10".
 */
package lanmetix.tags;

import lanmetix.info.MapTag;

public final class PhysicsTag extends MapTag {

	@Override
	public final String getTagId() {
		return "tag.physics";
	}

	@Override
	public final String getIconFileName() {
		return "physics.png";
	}
}
