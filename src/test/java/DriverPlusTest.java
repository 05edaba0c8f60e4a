/*
 * Runs the driver script end to end on the sample PGN file and checks its printed report, its
 * chart files, its refusals of bad arguments and the rules its script objects enforce. run swaps
 * System.out for a buffer around driver_plus.main and returns the captured text, which last then
 * picks apart line by line. scriptRulesRefuseMisuse instead enters a Rhino context, runs the
 * script into a shell scope and evaluates snippets against the objects it defined there.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.tools.shell.Global;

class DriverPlusTest {

    private static final String SAMPLE = "src/test/resources/sample.pgn";

    /** The 22 calculators, in the order the script adds them. */
    private static final List<String> CALCULATORS = List.of("TotalxCoorUnweigthedCenter", "TotalxCoorWeigthedCenter",
            "White AveragePieceValue", "WhiteWeightedCount", "WhiteUnweightedCount",
            "Black AveragePieceValue", "BlackWeightedCount", "BlackUnweightedCount",
            "Total AveragePieceValue", "TotalWeightedCount", "TotalUnweightedCount",
            "BlackChecks", "WhiteChecks", "MoveTime", "WhiteMoveTime", "BlackMoveTime", "PawnMovement",
            "MoveDistance", "WhiteMoveDistance", "BlackMoveDistance",
            "StraightUpSymmetry reflect", "StraightUpSymmetry rotate");

    /** Runs the program as a user starts it and gives what it printed. */
    private static String run(String... args) {
        // The real stream is kept so the finally block can restore it even when main throws, as it
        // does in refusesBadArguments.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            driver_plus.main(args);
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    /** Gives a calculator's value after the last move of the first game in a verbose report. */
    private static double last(List<String> lines, String name) {
        // Each calculator's name line is followed by its values line, and indexOf takes the first
        // match, so this reads game 1's block. The value is the text after the last ", " without
        // the final character: a line ending ", 7.0]" gives 7.0.
        String values = lines.get(lines.indexOf("\tCalculator:" + name) + 1);
        return Double.parseDouble(values.substring(values.lastIndexOf(", ") + 2, values.length() - 1));
    }

    @Test
    void reportsEveryCalculatorPerGame() {
        // -v asks for the per-game report and -g:false switches off the charts that are drawn by
        // default.
        List<String> lines = run("-v", "-g:false", SAMPLE).lines().collect(Collectors.toList());
        assertEquals("Hello, World!", lines.get(0));
        assertEquals("Reading Game: 1", lines.get(2));
        assertEquals("Reading Game: 2", lines.get(4 + 2 * CALCULATORS.size()));
        assertEquals("Done", lines.get(lines.size() - 1));
        // Keeping only the name lines of game 1's block checks both which calculators ran and
        // their order.
        assertEquals(CALCULATORS, lines.subList(3, 3 + 2 * CALCULATORS.size()).stream()
                .filter(line -> line.startsWith("\tCalculator:")).map(line -> line.substring(12)).collect(Collectors.toList()));
        // game 1 ends on 3r2k1/ppp2pp1/2n1bn1p/4p3/1b2P3/2N1B1P1/PPP1NPBP/2K1R3, after 14... h6
        assertEquals(93.0 / 26, last(lines, "TotalxCoorUnweigthedCenter"), 1e-9);
        assertEquals(13.0, last(lines, "WhiteUnweightedCount"));
        assertEquals(72.0, last(lines, "TotalWeightedCount"));
        // With 13 White pieces, an average of 36/13 means White's pieces weigh 36 in all.
        assertEquals(36.0 / 13, last(lines, "White AveragePieceValue"), 1e-9);
        assertEquals(8.0 / 13, last(lines, "StraightUpSymmetry reflect"), 1e-9);
        assertEquals(7.0 / 13, last(lines, "StraightUpSymmetry rotate"), 1e-9);
        assertEquals(0.0, last(lines, "WhiteChecks"));
        assertEquals(2.0, last(lines, "BlackChecks"));
        // The last move, 14... h6, goes one square along its file, so hypot(0, 1) = 1.
        assertEquals(1.0, last(lines, "MoveDistance"));
        assertEquals(7.0, last(lines, "MoveTime"));
    }

    @Test
    void printsNoReportUnlessVerbose() {
        // Without -v only the greeting and Done are printed; the second call shows that the long
        // --verbose form and the / prefix are accepted too.
        assertEquals("Hello, World!\nDone\n", run("-g:false", SAMPLE));
        assertEquals("Hello, World!\nDone\n", run("--verbose:false", "/g:false", SAMPLE));
    }

    @Test
    void drawsAChartPerCalculatorByDefault() throws IOException, InterruptedException {
        // Old images are removed so the check below sees only files this run wrote.
        for (String name : CALCULATORS) {
            Files.deleteIfExists(Path.of("graphs", name + ".png"));
        }
        // Waiting for every non-daemon thread that the run started means no work it left running
        // is still going when the files are read.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        run(SAMPLE);
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && !thread.isDaemon()) {
                thread.join();
            }
        }
        for (String name : CALCULATORS) {
            // ImageIO.read gives null when a file holds no image it can decode, so each calculator
            // must yield a readable chart; the name labels a failure.
            assertNotNull(ImageIO.read(new File("graphs", name + ".png")), name);
        }
    }

    @Test
    void refusesBadArguments() {
        // Errors raised by the script reach the caller of main as RhinoException, carrying the
        // script's own message text.
        RhinoException unknown = assertThrows(RhinoException.class, () -> run("oops", SAMPLE));
        assertTrue(unknown.getMessage().contains("Unknown argument -->oops<--"), unknown.getMessage());
        RhinoException missing = assertThrows(RhinoException.class, () -> run("-v", "missing.pgn"));
        assertTrue(missing.getMessage().contains("Not a valid file"), missing.getMessage());
    }

    private static void assertScriptError(Context cx, Scriptable scope, String script, String message) {
        // The snippet runs in the given scope, so it sees every name the driver script defined
        // there.
        RhinoException e = assertThrows(RhinoException.class, () -> cx.evaluateString(scope, script, "test", 1, null));
        assertTrue(e.getMessage().contains(message), e.getMessage());
    }

    @Test
    void scriptRulesRefuseMisuse() {
        // Each enter is paired with the exit in finally, which releases the context bound to this
        // thread.
        Context cx = Context.enter();
        try {
            Global global = new Global(cx);
            // The script takes its command line from the arguments global, so it is set before
            // exec.
            global.defineProperty("arguments", cx.newArray(global, new Object[] { "-g:false", SAMPLE }), ScriptableObject.DONTENUM);
            // Running the script fills global with GameLooper, Calculator, CLIArgs, gameList and
            // the calculator builders used below.
            new driver_plus().exec(cx, global);
            // a looper keeps the calculators and the game it is built with, not the script's currentGame
            Object values = cx.evaluateString(global, "var g = new GameLooper(Parser.parseGames(CLIArgs.fileLoc).get(0),"
                    + " [new Calculator('n', function () { return 1; })]); g.calculate(); g.read().get('n').size()", "test", 1, null);
            // Game 1 runs to 14... h6, 28 moves, and the single calculator records one value per
            // move, so its series holds 28 entries.
            assertEquals(28.0, Context.toNumber(values));
            // A looper with a game open refuses a second open, and one never opened refuses close
            // and read.
            assertScriptError(cx, global, "var g = new GameLooper(); g.open(gameList.get(0)); g.open(gameList.get(1))",
                    "GameLooper - AlreadyInUse");
            assertScriptError(cx, global, "new GameLooper().close()", "GameLooper - AlredyClosed");
            // An object shaped like a calculator but not built by Calculator is refused.
            assertScriptError(cx, global, "new GameLooper().addCalculator({ name: 'x', evaluate: function () { return 1; } })",
                    "GameLooper - NotABonafideCalc");
            assertScriptError(cx, global, "new GameLooper().read()", "GameLooper - NoGameOpenedToRead");
            // An error thrown inside a calculator's function reaches the caller of calculate with
            // its message kept.
            assertScriptError(cx, global, "var g = new GameLooper(); g.addCalculator(new Calculator('bad', function () { throw new Error('boom'); }));"
                    + " g.open(Parser.parseGames(CLIArgs.fileLoc).get(0)); g.calculate()", "boom");
            // A script object offering only exportPiecesToList, reporting one piece named WX whose
            // second letter is no piece type.
            String board = "{ exportPiecesToList: function () { return java.util.List.of(java.util.List.of('WX', 1, 1)); } }";
            assertScriptError(cx, global, "PieceCountVars('Total', 'Weighted').evaluate(" + board + ")", "Unknown Piece:");
            assertScriptError(cx, global, "TotalisticWeightedCenter('x').evaluate(" + board + ")", "Unknown Piece:");
            // Symmetry accepts only the names it knows, such as reflect and rotate in the report.
            assertScriptError(cx, global, "Symmetry('sideways').evaluate(Parser.parseGames(CLIArgs.fileLoc).get(1).next())", "Bad name");
        } finally {
            Context.exit();
        }
    }
}
