package veltavel.global.localization;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import veltavel.global.files.FileUtil;

public class LocalizationTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void startTranslatesFromTheEnglishFileAndSavesALanguageChange() throws Exception {
        File settings = new File(tmp.getRoot(), "settings.ini");
        FileUtil.writeProperty(settings.getPath(), "language", "English");
        Localization localization = Localization.getInstance();
        localization.loadLanguages();
        localization.start("servertool", settings, tmp.getRoot(), "language", 0);

        assertEquals("Error location", localization.translate("ErrorLocation"));
        assertEquals("No save selected", localization.translate("NoSaveSelected"));

        localization.setLanguage(localization.getEnabledLanguages().get(0));
        assertEquals("en_US", FileUtil.readProperty(settings.getPath(), "language"));
    }
}
