/*
 * Holds one language's name, code and description and loads its icon lazily. populateMenu adds one
 * item per enabled language from Localization, wiring each item to a MenuItemListener that carries
 * the item's index in the menu.
 */
package veltavel.global.language;

import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import veltavel.global.localization.Localization;

public class Language {

    private String name;
    private String code;
    private String description;
    private ImageIcon icon;
    private String iconBase;

    public Language() {
    }

    /**
     * Setting the preferred, minimum and maximum sizes to the same value stops layout managers
     * that honour them from resizing the component.
     */
    public static void setFixedSize(JComponent component, int width, int height) {
        component.setPreferredSize(new Dimension(width, height));
        component.setMinimumSize(new Dimension(width, height));
        component.setMaximumSize(new Dimension(width, height));
    }

    public static void populateMenu(JMenu menu, LauncherFrame frame) {
        int itemId;
        JMenuItem item;

        for (Language entry : Localization.getInstance().getEnabledLanguages()) {
            // Read before the add, so it equals the new item's index: a menu that already holds 2
            // items gives the first language the index 2.
            itemId = menu.getItemCount();
            item = new JMenuItem();
            item.addActionListener(new MenuItemListener(frame, itemId));
            item.setName(entry.getName());
            item.setText(entry.getName() + " (" + entry.getDescription() + ")");
            item.setIcon(entry.getIcon());

            menu.add(item);
        }
    }

    public Language(String name, String code, String description, String icon, String iconBase) {
        this.name = name;
        this.code = code;
        this.description = description;
        this.iconBase = iconBase;
    }

    public ImageIcon getIcon() {
        if (icon == null) {
            // Only the part before the first underscore, lowercased, names the file: code "en_US"
            // loads iconBase + "en.png". The icon is cached after the first load.
            String iconName = code.toLowerCase().split("\\_")[0];
            icon = new ImageIcon(getClass().getResource(iconBase + iconName + ".png"));
        }
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
