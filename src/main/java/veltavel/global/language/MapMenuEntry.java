package veltavel.global.language;

import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import veltavel.global.localization.Localization;

public class MapMenuEntry {

    private String name;
    private String code;
    private String description;
    private ImageIcon icon;
    private String iconBase;

    public MapMenuEntry() {
    }

    public static void setFixedSize(JComponent component, int i, int i1) {
        component.setPreferredSize(new Dimension(i, i1));
        component.setMinimumSize(new Dimension(i, i1));
        component.setMaximumSize(new Dimension(i, i1));
    }

    public static void populateMenu(JMenu menu, LauncherFrame frame) {
        int itemId;
        JMenuItem item;

        for (MapMenuEntry entry : (ArrayList<MapMenuEntry>) Localization.getInstance().getEnabledLanguages()) {
            itemId = menu.getItemCount();
            item = new JMenuItem();
            item.addActionListener(new MenuItemListener(frame, itemId));
            item.setName(entry.getName());
            item.setText(entry.getName() + " (" + entry.getDescription() + ")");
            item.setIcon(entry.getIcon());

            menu.add(item);
        }
    }

    public MapMenuEntry(String name, String code, String description, String icon, String iconBase) {
        this.name = name;
        this.code = code;
        this.description = description;
        this.iconBase = iconBase;
    }

    public ImageIcon getIcon() {
        if (icon == null) {
            String tempIconFile = code.toLowerCase().split("\\_")[0];
            icon = new ImageIcon(getClass().getResource(iconBase + tempIconFile + ".png"));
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
