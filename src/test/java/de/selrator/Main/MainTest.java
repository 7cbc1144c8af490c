/*
 * Tests the command-line conversion of clash-result XML into OWL individuals in Hets library
 * syntax. Each test writes a fixture to a temporary file, runs Main.main or the XMLIMporter
 * constructor with standard output captured, and checks the printed or written text. The tests
 * also check that the input file is rewritten, that usage errors are reported, and how German part
 * names are translated.
 */
package de.selrator.Main;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.selrator.XMLImport.XMLIMporter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Holds two interferences. The DOCTYPE and stylesheet lines must be gone from the file after
     * conversion. The values "-12,7 mm" and "Nicht berechnet" must come out as "Range -12," and
     * "Range 0,".
     */
    private static final String CLASH = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<!DOCTYPE ClashResults SYSTEM \"clash.dtd\">\n"
            + "<?xml-stylesheet type=\"text/xsl\" href=\"clash.xsl\"?>\n"
            + "<ClashResults>\n<ClashResultSpec Name=\"Prüfung\"/>\n<ClashResult>\n"
            + "<Interference Type=\"Überschneidung\" Value=\"-12,7 mm\">"
            + "<Product Name=\"Schraube (S1)\"/><Product Name=\"Flansch (F1)\"/></Interference>\n"
            + "<Interference Type=\"Kontakt\" Value=\"Nicht berechnet\">"
            + "<Product Name=\"Dichtring (D1)\"/><Product Name=\"Flanschdeckel (C1)\"/></Interference>\n"
            + "</ClashResult>\n</ClashResults>\n";

    /**
     * Uses a fresh temporary file for every call, because a successful conversion rewrites its
     * input in place.
     */
    private String clashFile(String content) throws Exception {
        File f = tmp.newFile();
        Files.write(f.toPath(), content.getBytes(UTF_8));
        return f.getPath();
    }

    /** Startet das Programm und liefert, was es ausgibt. */
    private static String run(Runnable program) {
        // Restores the old stream in finally, so a failing program does not leave System.out
        // redirected for later tests.
        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true, UTF_8));
        try {
            program.run();
        } finally {
            System.setOut(old);
        }
        return buf.toString(UTF_8);
    }

    private static String main(String... args) {
        // Passes the arguments straight through and returns whatever Main printed.
        return run(() -> Main.main(args));
    }

    @Test
    public void writesHetsLibraryFile() throws Exception {
        String in = clashFile(CLASH);
        String out = new File(tmp.getRoot(), "flange.het").getPath();
        // Option -f names the input, -o the output file, -l the library, -s the imported spec and
        // -n the new spec name.
        main("-f", in, "-o", out, "-l", "flangeExample", "-s", "definition", "-n", "myTest");
        String het = new String(Files.readAllBytes(new File(out).toPath()), UTF_8);

        // Expects the library name to be the output path without its last four characters, ".het"
        // here. Every header line ends in a space before the newline.
        assertTrue(het.startsWith("library " + out.substring(0, out.length() - 4) + " \nlogic OWL \n"
                + "from flangeExample get definition \nspec myTest= definition then\n"));
        assertTrue(het.contains("Individual: S1\nTypes: Screw\n Facts: \ninverse_of_firstPart  Interference_1\n"));
        assertTrue(het.contains("Individual: Interference_1\nTypes: Interference\n Facts: \n"
                + "Range -12,\nfirstPart S1,\nsecondPart F1\n"));
        assertTrue(het.contains("Individual: Interference_2\nTypes: Kontakt\n Facts: \n"
                + "Range 0,\nfirstPart D1,\nsecondPart C1\n"));
        // The "_S" copies swap the two parts, so Interference_1_S has F1_S first and S1_S second.
        assertTrue(het.contains("Individual: S1_S\nTypes: Screw\n Facts: \ninverse_of_secondPart  Interference_1_S\n"));
        assertTrue(het.contains("Individual: Interference_1_S\nTypes: Interference\n Facts: \n"
                + "Range -12,\nfirstPart F1_S,\nsecondPart S1_S\n"));
        assertTrue(het.contains("Individual: Interference_2_S\nTypes: Kontakt\n Facts: \n"
                + "Range 0,\nfirstPart C1_S,\nsecondPart D1_S\nend\n"));
        assertTrue(het.endsWith("end\n"));
        // The fixture has only two interferences, so no third one may appear.
        assertFalse(het.contains("Interference_3"));

        // Requires the umlauts in the rewritten input to survive its UTF-8 round trip.
        String stripped = new String(Files.readAllBytes(new File(in).toPath()), UTF_8);
        assertFalse(stripped.contains("DOCTYPE") || stripped.contains("xml-stylesheet"));
        assertTrue(stripped.contains("<ClashResultSpec Name=\"Prüfung\"/>"));
    }

    @Test
    public void printsWithoutOutputFile() throws Exception {
        // Without -o the result goes to standard output, and without -l and -s there is neither a
        // header nor a closing "end".
        String printed = main("-f", clashFile(CLASH));
        assertTrue(printed.startsWith("Individual: S1\nTypes: Screw\n"));
        assertFalse(printed.contains("logic OWL") || printed.contains("end\n"));

        // No -n is given here, yet the expected header still names "myTest".
        printed = main("-f", clashFile(CLASH), "-l", "flangeExample", "-s", "definition");
        assertTrue(printed.startsWith("logic OWL \nfrom flangeExample get definition \nspec myTest= definition then\n"));
        assertTrue(printed.contains("end\n"));
    }

    @Test
    public void rejectsWrongUse() throws Exception {
        assertTrue(main().startsWith("Wrong paramters\n"));
        assertTrue(main("-f").startsWith("Wrong paramters\n"));

        String in = clashFile(CLASH);
        // Normalizes line separators before comparing. The next line requires the input to stay
        // byte-identical when an option is unknown.
        assertEquals("\n Error: Wrong parameter \n\n", main("-f", in, "-x", "y").replace(System.lineSeparator(), "\n"));
        assertEquals(CLASH, new String(Files.readAllBytes(new File(in).toPath()), UTF_8));

        // A missing file and a root element other than ClashResults must both be reported as not
        // supported.
        assertTrue(main("-f", new File(tmp.getRoot(), "missing.xml").getPath()).contains("Error: File not supported"));
        assertTrue(main("-f", clashFile("<?xml version=\"1.0\"?>\n<Other/>\n")).contains("Error: File not supported"));
    }

    @Test
    public void convertsBundledExample() {
        // Uses a one-element array because a lambda can only assign into an effectively final
        // local through such a holder.
        XMLIMporter[] importer = new XMLIMporter[1];
        String printed = run(() -> importer[0] = new XMLIMporter());
        String text = importer[0].getResultText();
        // Requires the no-argument constructor to print its result text followed by exactly one
        // line separator.
        assertEquals(text + System.lineSeparator(), printed);
        assertTrue(text.contains("Individual: Interference_1\nTypes: Interference\n Facts: \nRange -12,\nfirstPart S1,\nsecondPart F1\n"));
        assertTrue(text.contains("Individual: Interference_3_S\n"));
    }

    @Test
    public void replacesNames() {
        XMLIMporter[] created = new XMLIMporter[1];
        run(() -> created[0] = new XMLIMporter());
        XMLIMporter importer = created[0];
        // Covers a dictionary lookup, a trailing newline being dropped, "Ö" becoming "Oe" and
        // spaces becoming underscores.
        assertEquals("Interference", importer.replace("Überschneidung"));
        assertEquals("Screw", importer.replace("Schraube"));
        assertEquals("Flange_Cover", importer.replace("Flanschdeckel"));
        assertEquals("Dichtring_Oel", importer.replace("Dichtring Öl\n"));
        assertEquals("Flansch_2", importer.replace("Flansch 2"));
    }
}
