/*
 * Runs a command-line batch analysis of games through the Rhino JavaScript runtime. It prints a
 * greeting, imports Java parser, model, calculator, pattern and graphing classes into the script
 * scope, and turns the script's arguments into switches held in the CLIArgs object. The file named
 * by the last argument is parsed into a list of games, and one GameLooper gets a fixed set of
 * calculators before any game is processed. Each game is then opened, calculated, optionally read
 * out, and closed, in that order. Script state such as CLIArgs, i, arg, file, gameList, gameLooper
 * and calcType lives as names in the shared scope, not in Java locals.
 */
import org.mozilla.javascript.Context;
import org.mozilla.javascript.JavaScriptException;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

/**
 * A script object that is also a callable Rhino function. Instances are built with a scope, a
 * Context and an integer, and several such instances are registered or bound as named functions in
 * the scope the script runs in.
 */
public class driver_plus extends NativeFunction implements Script {

    /**
     * Runs the whole script body top to bottom and returns the value of the final print call. The
     * script object itself is passed in first so initScript can set it up against the given
     * this-object and scope before any name is looked up.
     */
    private static Object _c_script_0(driver_plus driver_plus, Context cx, Scriptable scope, Scriptable thisObj,
            Object[] args) {
        ScriptRuntime.initScript(driver_plus, thisObj, cx, scope, false);
        // Registers two function objects in the scope before any other statement runs, so the
        // statements below can look them up by name.
        OptRuntime.initFunction(new driver_plus(scope, cx, 2), 1, scope, cx);
        OptRuntime.initFunction(new driver_plus(scope, cx, 8), 1, scope, cx);
        // Holds the script's completion value. It stays undefined unless the final print is
        // reached, which happens only if no argument check throws.
        Object result = Undefined.instance;
        OptRuntime.callName(new Object[] { "Hello, World!" }, "print", cx, scope);
        // Makes Parser visible by its short name in scope. The parseGames call further down finds
        // it through that name.
        OptRuntime.callName(
            new Object[] {
                ScriptRuntime.getObjectProp(
                    ScriptRuntime.getObjectProp(
                        ScriptRuntime.getObjectProp(
                            ScriptRuntime.getObjectProp(
                                ScriptRuntime.name(cx, scope, "Packages"), 
                                "org", cx, scope
                            ), "melvanex", cx, scope), "parse", cx, scope), "Parser", cx, scope)
            }, "importClass", cx, scope
        );
        OptRuntime.callName(
            new Object[] {
                ScriptRuntime.getObjectProp(
                    ScriptRuntime.getObjectProp(
                        ScriptRuntime.getObjectProp(
                            ScriptRuntime.getObjectProp(
                                ScriptRuntime.name(cx, scope, "Packages"), 
                                "org", cx, scope
                            ), "melvanex", cx, scope), "model", cx, scope), "Game", cx, scope)
            }, "importClass", cx, scope
        );
        // Imports a whole package rather than one class, so any of its classes can be looked up by
        // short name in scope.
        OptRuntime.callName(
            new Object[] {
                ScriptRuntime.getObjectProp(
                    ScriptRuntime.getObjectProp(
                        ScriptRuntime.getObjectProp(
                            ScriptRuntime.name(cx, scope, "Packages"), 
                            "org", cx, scope
                        ), "melvanex", cx, scope), "calculator", cx, scope)
            }, "importPackage", cx, scope
        );
        OptRuntime.callName(
            new Object[] {
                ScriptRuntime.getObjectProp(
                    ScriptRuntime.getObjectProp(
                        ScriptRuntime.getObjectProp(
                            ScriptRuntime.getObjectProp(
                                ScriptRuntime.name(cx, scope, "Packages"), 
                                "org", cx, scope
                            ), "melvanex", cx, scope), "pattern", cx, scope), "PatternFinder", cx, scope)
            }, "importClass", cx, scope
        );
        OptRuntime.callName(
            new Object[] {
                ScriptRuntime.getObjectProp(
                    ScriptRuntime.getObjectProp(
                        ScriptRuntime.getObjectProp(
                            ScriptRuntime.getObjectProp(
                                ScriptRuntime.name(cx, scope, "Packages"), 
                                "org", cx, scope
                            ), "melvanex", cx, scope), "graphing", cx, scope), "GraphUtility", cx, scope)
            }, "importClass", cx, scope
        );
        // Defaults: no file location (an empty string that the file path is appended to), verbose
        // off, graphs on. Switches only change these when a matching argument is seen.
        ScriptRuntime.setName(
            ScriptRuntime.bind(cx, scope, "CLIArgs"), 
            ScriptRuntime.newObjectLiteral(
                new Object[] { "fileLoc", "verbose", "graphs" }, 
                new Object[] { "", Boolean.FALSE, Boolean.TRUE, },
                null, cx, scope
            ), cx, scope, "CLIArgs"
        );
        // Command-line switches; any other argument must be the last one and names the game file.
        for (
            Object argsIter = ScriptRuntime.enumInit(ScriptRuntime.name(cx, scope, "arguments"), cx, 0); 
            ScriptRuntime.toBoolean(ScriptRuntime.enumNext(argsIter));

        ) {
            // For-in over arguments yields each index as a key, so i is the position and not the
            // value. The unknown-argument check below compares it against the argument count.
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "i"), ScriptRuntime.enumId(argsIter, cx), cx, scope, "i");
            ScriptRuntime.setName(
                ScriptRuntime.bind(cx, scope, "arg"), 
                ScriptRuntime.getObjectElem(
                    ScriptRuntime.name(cx, scope, "arguments"), 
                    ScriptRuntime.name(cx, scope, "i"), cx, scope
                ), cx, scope, "arg"
            );
            // Used with shallowEq, a strict comparison, so only a real Boolean TRUE counts as a
            // match, not any truthy value.
            Object trueValue = Boolean.TRUE;
            // indexOf returns 0 only when arg starts with the switch text, so this is a prefix
            // test. For example "-v:false" gives 0 and matches, "x-v" gives 1 and does not.
            Object verboseFlag = !ScriptRuntime.eq(
                OptRuntime.call1(
                    ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "arg"), "indexOf", cx, scope), 
                    ScriptRuntime.lastStoredScriptable(cx), "-v", cx, scope
                ), 
                OptRuntime.zeroObj
             ) ? Boolean.FALSE : Boolean.TRUE;
            // The longer forms are tried only when the earlier ones failed. The first match stops
            // the chain, so verboseFlag ends TRUE if arg starts with "-v", "--verbose" or "/v".
            if (!ScriptRuntime.toBoolean(verboseFlag)) {
                verboseFlag = !ScriptRuntime.eq(
                    OptRuntime.call1(
                        ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "arg"), "indexOf", cx, scope), 
                        ScriptRuntime.lastStoredScriptable(cx), "--verbose", cx, scope
                    ), 
                    OptRuntime.zeroObj
                 ) ? Boolean.FALSE : Boolean.TRUE;
                if (!ScriptRuntime.toBoolean(verboseFlag)) {
                    verboseFlag = !ScriptRuntime.eq(
                        OptRuntime.call1(
                            ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "arg"), "indexOf", cx, scope), 
                            ScriptRuntime.lastStoredScriptable(cx), "/v", cx, scope
                        ), 
                        OptRuntime.zeroObj
                     ) ? Boolean.FALSE : Boolean.TRUE;
                }
            }
            // An argument that is not a verbose switch is tested as a graphs switch next, and only
            // then treated as a file name.
            if (!ScriptRuntime.shallowEq(verboseFlag, trueValue)) {
                // Same prefix test as for verbose. "-g", "--graphs" and "/g" are tried in that
                // order until one matches.
                Object graphsFlag = !ScriptRuntime.eq(
                    OptRuntime.call1(
                        ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "arg"), "indexOf", cx, scope), 
                        ScriptRuntime.lastStoredScriptable(cx), "-g", cx, scope
                    ), 
                    OptRuntime.zeroObj
                 ) ? Boolean.FALSE : Boolean.TRUE;
                if (!ScriptRuntime.toBoolean(graphsFlag)) {
                    graphsFlag = !ScriptRuntime.eq(
                        OptRuntime.call1(
                            ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "arg"), "indexOf", cx, scope), 
                            ScriptRuntime.lastStoredScriptable(cx), "--graphs", cx, scope
                        ), 
                        OptRuntime.zeroObj
                     ) ? Boolean.FALSE : Boolean.TRUE;
                    if (!ScriptRuntime.toBoolean(graphsFlag)) {
                        graphsFlag = !ScriptRuntime.eq(
                            OptRuntime.call1(
                                ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "arg"), "indexOf", cx, scope), 
                                ScriptRuntime.lastStoredScriptable(cx), "/g", cx, scope
                            ), 
                            OptRuntime.zeroObj
                         ) ? Boolean.FALSE : Boolean.TRUE;
                    }
                }
                // Not a recognised switch, so the argument has to be the game file.
                if (!ScriptRuntime.shallowEq(graphsFlag, trueValue)) {
                    // Loose equality compares the for-in key against arguments.length - 1. With
                    // three arguments, only index 2 may be a file. A non-switch at index 0 or 1
                    // throws instead.
                    if (!ScriptRuntime.eq(
                        ScriptRuntime.name(cx, scope, "i"), 
                        OptRuntime.wrapDouble(
                            ScriptRuntime.toNumber(
                                ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "arguments"), "length", cx, scope)
                            ) - 
                            ScriptRuntime.toNumber(OptRuntime.oneObj)
                        )
                    )) {
                        // The message wraps the bad argument in arrows. For an argument foo it
                        // reads "Unknown argument -->foo<--".
                        throw new JavaScriptException(
                            ScriptRuntime.newObject(
                                ScriptRuntime.name(cx, scope, "Error"), 
                                cx, scope, new Object[] {
                                    ScriptRuntime.add(
                                        (Object) ScriptRuntime.add("Unknown argument -->", 
                                        (Object) ScriptRuntime.name(cx, scope, "arg")), 
                                        "<--"
                                    )
                                }
                            ), "driver_plus.js", 52
                        );
                    }
                    // Builds a java.io.File from the argument. A relative path is taken against
                    // the process's working directory.
                    ScriptRuntime.setName(
                        ScriptRuntime.bind(cx, scope, "file"), 
                        ScriptRuntime.newObject(
                            ScriptRuntime.getObjectProp(
                                ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "java"), "io", cx, scope), 
                                "File", cx, scope
                            ), 
                            cx, scope, new Object[] { ScriptRuntime.name(cx, scope, "arg") }
                        ), cx, scope, "file"
                    );
                    // Stops the whole run when the path does not exist, before any parsing starts.
                    if (!ScriptRuntime.toBoolean(
                        OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "file"), "exists", cx, scope)
                    )) {
                        throw new JavaScriptException(
                            ScriptRuntime.newObject(
                                ScriptRuntime.name(cx, scope, "Error"), 
                                cx, scope, new Object[] { "Not a valid file" }
                            ), "driver_plus.js", 49
                        );
                    }
                    Object cliArgs = ScriptRuntime.name(cx, scope, "CLIArgs");
                    // Appends the canonical path to fileLoc. Only the last argument can reach this
                    // point, so the empty default becomes just that one path.
                    ScriptRuntime.setObjectElem(
                        cliArgs, "fileLoc",  
                            ScriptRuntime.add(
                                ScriptRuntime.getObjectElem(cliArgs, "fileLoc", cx), 
                                OptRuntime.callProp0(
                                    ScriptRuntime.name(cx, scope, "file"), "getCanonicalPath", cx, scope
                                )
                            , cx), 
                        cx
                    );
                    // Skips the switch parsing below, because a file argument has no value part to
                    // read.
                    continue;
                }
                // Looks for a value after a colon, as in "-g:false".
                Object colonIndex = OptRuntime.call1(
                    ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "arg"), "indexOf", cx, scope), 
                    ScriptRuntime.lastStoredScriptable(cx), ":", cx, scope
                );
                // With no colon (indexOf gives -1), or a colon at index 0 or 1, the value part is
                // ignored and graphs is switched on. For example "-g" gives -1, and 1 < -1 is
                // false, so graphs becomes TRUE.
                if (!ScriptRuntime.cmp_LT(OptRuntime.oneObj, colonIndex)) {
                    ScriptRuntime.setObjectElem(
                        ScriptRuntime.name(cx, scope, "CLIArgs"), "graphs",  
                        Boolean.TRUE 
                        , cx
                    );
                    continue;
                }
                // Takes the text after the first colon, lowercased. Graphs becomes TRUE only when
                // that text is exactly "true". For "-g:False" the colon is at 2, substring(3) is
                // "False", it lowercases to "false", and graphs becomes FALSE. "-g:yes" or "-g:"
                // also give FALSE.
                ScriptRuntime.setObjectElem(
                    ScriptRuntime.name(cx, scope, "CLIArgs"), "graphs",  
                        !ScriptRuntime.shallowEq(
                            OptRuntime.callProp0(
                                OptRuntime.call1(
                                    ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "arg"), "substring", cx, scope), 
                                    ScriptRuntime.lastStoredScriptable(cx),  ScriptRuntime.add(
                                        OptRuntime.call1(
                                            ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "arg"), "indexOf", cx, scope), 
                                            ScriptRuntime.lastStoredScriptable(cx), ":", cx, scope
                                        ), 
                                        OptRuntime.oneObj, cx
                                     ), 
                                    cx, scope
                                ), "toLowerCase", cx, scope
                            ), "true"
                         ) ? Boolean.FALSE : Boolean.TRUE, 
                    cx
                );
                continue;
            }
            // Same value parsing as for graphs, here applied to the verbose switch.
            Object colonIndex = OptRuntime.call1(
                ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "arg"), "indexOf", cx, scope), 
                ScriptRuntime.lastStoredScriptable(cx), ":", cx, scope
            );
            // A bare "-v" or "--verbose" (no colon) turns verbose on.
            if (!ScriptRuntime.cmp_LT(OptRuntime.oneObj, colonIndex)) {
                ScriptRuntime.setObjectElem(
                    ScriptRuntime.name(cx, scope, "CLIArgs"), "verbose",  
                    Boolean.TRUE 
                    , cx
                );
                continue;
            }
            // Verbose ends TRUE only for a value of "true" in any case. For example
            // "--verbose:TRUE" has its colon at 9, so substring(10) gives "TRUE", which lowercases
            // to "true".
            ScriptRuntime.setObjectElem(
                ScriptRuntime.name(cx, scope, "CLIArgs"), "verbose",  
                    !ScriptRuntime.shallowEq(
                        OptRuntime.callProp0(
                            OptRuntime.call1(
                                ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "arg"), "substring", cx, scope), 
                                ScriptRuntime.lastStoredScriptable(cx),  ScriptRuntime.add(
                                    OptRuntime.call1(
                                        ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "arg"), "indexOf", cx, scope), 
                                        ScriptRuntime.lastStoredScriptable(cx), ":", cx, scope
                                    ), 
                                    OptRuntime.oneObj, cx
                                 ), 
                                cx, scope
                            ), "toLowerCase", cx, scope
                        ), "true"
                     ) ? Boolean.FALSE : Boolean.TRUE, 
                cx
            );
        }
        // Parses the games from the collected file location. The result is used below only through
        // size() and get(index).
        ScriptRuntime.setName(
            ScriptRuntime.bind(cx, scope, "gameList"), 
            OptRuntime.call1(
                ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Parser"), "parseGames", cx, scope), 
                ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "CLIArgs"), "fileLoc", cx, scope), cx, scope
            ), cx, scope, "gameList"
        );
        // A single looper is shared by every game. Every calculator is added to it before the
        // first game is opened.
        ScriptRuntime.setName(
            ScriptRuntime.bind(cx, scope, "gameLooper"), 
            ScriptRuntime.newObject(ScriptRuntime.name(cx, scope, "GameLooper"), cx, scope, ScriptRuntime.emptyArgs), cx, scope, "gameLooper"
        );
        // Both totalistic calculators are built by calling named script functions with the string
        // "x" and then handed to addCalculator.
        OptRuntime.call1(
            ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "gameLooper"), "addCalculator", cx, scope), 
            ScriptRuntime.lastStoredScriptable(cx), 
            OptRuntime.callName(new Object[] { new String("x") }, "TotalisticUnweightedCenter", cx, scope), 
            cx, scope
        );
        OptRuntime.call1(
            ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "gameLooper"), "addCalculator", cx, scope), 
            ScriptRuntime.lastStoredScriptable(cx), 
            OptRuntime.callName(new Object[] { new String("x") }, "TotalisticWeightedCenter", cx, scope), 
            cx, scope
        );
        // Player and weight labels. The loops below pair them up to build calculators.
        ScriptRuntime.setName(
            ScriptRuntime.bind(cx, scope, "calcType"), 
            ScriptRuntime.newObjectLiteral(
                new Object[] { "Players", "Weights" }, 
                new Object[] {
                    OptRuntime.newArrayLiteral(
                        new Object[] { new String("White"), new String("Black"), new String("Total") }
                        , null, 0, cx, scope
                    ),
                    OptRuntime.newArrayLiteral(
                        new Object[] { new String("Weighted"), new String("Unweighted") }
                        , null, 0, cx, scope
                    ),
                },
                null, cx, scope
            ), cx, scope, "calcType"
        );
        // For every player, one AveragePieceValue calculator is added, plus one PieceCountVars
        // calculator per weight. With 3 players and 2 weights that is 3 × (1 + 2) = 9 calculators.
        for (
            Object playersIter = ScriptRuntime.enumInit(
                ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "calcType"), "Players", cx, scope), cx, 0
            ); 
            ScriptRuntime.toBoolean(ScriptRuntime.enumNext(playersIter));

        ) {
            // Reuses the scope name i that the argument loop also used. The game loop resets it to
            // 0 before counting again.
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "i"), ScriptRuntime.enumId(playersIter, cx), cx, scope, "i");
            OptRuntime.call1(
                ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "gameLooper"), "addCalculator", cx, scope), 
                ScriptRuntime.lastStoredScriptable(cx), 
                OptRuntime.callName(
                    new Object[] { 
                        ScriptRuntime.getObjectElem(
                            ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "calcType"), "Players", cx, scope), 
                            ScriptRuntime.name(cx, scope, "i"), cx, scope
                        )
                    }, "AveragePieceValue", cx, scope
                ), cx, scope
            );
            // The weights array is read once per player, and the inner loop enumerates its index
            // keys into j.
            Object weights = ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "calcType"), "Weights", cx, scope);
            for (
                Object weightsIter = ScriptRuntime.enumInit(weights, cx, 0); 
                ScriptRuntime.toBoolean(ScriptRuntime.enumNext(weightsIter));

            ) {
                ScriptRuntime.setName(
                    ScriptRuntime.bind(cx, scope, "j"), ScriptRuntime.enumId(weightsIter, cx), cx, scope, "j"
                );
                // Passes the player label and the weight label (for example "White" and
                // "Weighted") to PieceCountVars.
                OptRuntime.call1(
                    ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "gameLooper"), "addCalculator", cx, scope), 
                    ScriptRuntime.lastStoredScriptable(cx), 
                    OptRuntime.callName(
                        new Object[] { 
                            ScriptRuntime.getObjectElem(
                                ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "calcType"), "Players", cx, scope), 
                                ScriptRuntime.name(cx, scope, "i"), cx, scope
                            ),
                            ScriptRuntime.getObjectElem(
                                ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "calcType"), "Weights", cx, scope), 
                                ScriptRuntime.name(cx, scope, "j"), cx, scope
                            )
                        }, "PieceCountVars", cx, scope
                    ), cx, scope
                );
            }
        }
        // Check calculators are constructed directly as Java-backed objects, one for each side,
        // Black then White.
        OptRuntime.call1(
            ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "gameLooper"), "addCalculator", cx, scope), 
            ScriptRuntime.lastStoredScriptable(cx), 
            ScriptRuntime.newObject(
                ScriptRuntime.name(cx, scope, "JCalculatorChecks"), cx, scope, new Object[] {
                    new String("Black")
                }
            ), 
            cx, scope
        );
        OptRuntime.call1(
            ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "gameLooper"), "addCalculator", cx, scope), 
            ScriptRuntime.lastStoredScriptable(cx), 
            ScriptRuntime.newObject(
                ScriptRuntime.name(cx, scope, "JCalculatorChecks"), cx, scope, new Object[] {
                    new String("White")
                }
            ), 
            cx, scope
        );
        // Move-time calculators are added for three player strings: empty, "White" and "Black", in
        // that order.
        OptRuntime.call1(
            ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "gameLooper"), "addCalculator", cx, scope), 
            ScriptRuntime.lastStoredScriptable(cx), 
            ScriptRuntime.newObject(
                ScriptRuntime.name(cx, scope, "JCalculatorMoveTime"), cx, scope, new Object[] {
                    new String("")
                }
            ), 
            cx, scope
        );
        OptRuntime.call1(
            ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "gameLooper"), "addCalculator", cx, scope), 
            ScriptRuntime.lastStoredScriptable(cx), 
            ScriptRuntime.newObject(
                ScriptRuntime.name(cx, scope, "JCalculatorMoveTime"), cx, scope, new Object[] {
                    new String("White")
                }
            ), 
            cx, scope
        );
        OptRuntime.call1(
            ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "gameLooper"), "addCalculator", cx, scope), 
            ScriptRuntime.lastStoredScriptable(cx), 
            ScriptRuntime.newObject(
                ScriptRuntime.name(cx, scope, "JCalculatorMoveTime"), cx, scope, new Object[] {
                    new String("Black")
                }
            ), 
            cx, scope
        );
        // These four calculators take no constructor arguments.
        OptRuntime.call1(
            ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "gameLooper"), "addCalculator", cx, scope), 
            ScriptRuntime.lastStoredScriptable(cx), 
            ScriptRuntime.newObject(
                ScriptRuntime.name(cx, scope, "JCalculatorPawnMovement"), cx, scope, 
                ScriptRuntime.emptyArgs
            ), 
            cx, scope
        );
        OptRuntime.call1(
            ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "gameLooper"), "addCalculator", cx, scope), 
            ScriptRuntime.lastStoredScriptable(cx), 
            ScriptRuntime.newObject(
                ScriptRuntime.name(cx, scope, "JCalculatorMoveDistance"), cx, scope, 
                ScriptRuntime.emptyArgs
            ), 
            cx, scope
        );
        OptRuntime.call1(
            ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "gameLooper"), "addCalculator", cx, scope), 
            ScriptRuntime.lastStoredScriptable(cx), 
            ScriptRuntime.newObject(
                ScriptRuntime.name(cx, scope, "JCalculatorWhiteMoveDistance"), cx, scope, 
                ScriptRuntime.emptyArgs
            ), 
            cx, scope
        );
        OptRuntime.call1(
            ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "gameLooper"), "addCalculator", cx, scope), 
            ScriptRuntime.lastStoredScriptable(cx), 
            ScriptRuntime.newObject(
                ScriptRuntime.name(cx, scope, "JCalculatorBlackMoveDistance"), cx, scope, 
                ScriptRuntime.emptyArgs
            ), 
            cx, scope
        );
        // Two Symmetry calculators are added, one built with "reflect" and one with "rotate".
        OptRuntime.call1(
            ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "gameLooper"), "addCalculator", cx, scope), 
            ScriptRuntime.lastStoredScriptable(cx), 
            OptRuntime.callName(new Object[] { new String("reflect") }, "Symmetry", cx, scope), 
            cx, scope
        );
        OptRuntime.call1(
            ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "gameLooper"), "addCalculator", cx, scope), 
            ScriptRuntime.lastStoredScriptable(cx), 
            OptRuntime.callName(new Object[] { new String("rotate") }, "Symmetry", cx, scope), 
            cx, scope
        );
        // Resets i, which the loops above left at their last key, so the game loop starts at index
        // 0.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "i"), OptRuntime.zeroObj, cx, scope, "i");
        // size() is called again on each pass, so the bound follows the list's current length.
        while (ScriptRuntime.cmp_LT(
            ScriptRuntime.name(cx, scope, "i"), 
            OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "gameList"), "size", cx, scope)
         )) {
            // Fetches the game at position i and stores it as currentGame for open.
            ScriptRuntime.setName(
                ScriptRuntime.bind(cx, scope, "currentGame"), 
                OptRuntime.call1(
                    ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "gameList"), "get", cx, scope), 
                    ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "i"), cx, scope
                ), cx, scope, "currentGame");
            // Opens the game, runs every calculator, prints only in verbose mode, then closes.
            // Each game goes through this fixed order before i advances.
            OptRuntime.call1(
                ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "gameLooper"), "open", cx, scope), 
                ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "currentGame"), cx, scope
            );
            OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "gameLooper"), "calculate", cx, scope);
            // In verbose mode, a dashed separator is printed before each game's read output, to
            // keep the games apart.
            if (ScriptRuntime.toBoolean(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "CLIArgs"), "verbose", cx, scope))) {
                OptRuntime.callName(new Object[] { new String("-----------------------------------") }, "print", cx, scope);
                OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "gameLooper"), "read", cx, scope);
            }
            OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "gameLooper"), "close", cx, scope);
            ScriptRuntime.nameIncrDecr(scope, "i", cx, 2);
        }
        // Graphs default to on, so this runs unless a graphs switch gave a value other than
        // "true".
        if (ScriptRuntime.toBoolean(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "CLIArgs"), "graphs", cx, scope))) {
            // Hands a function object to a new java.lang.Thread and starts it. start returns at
            // once, so "Done" below can print while that thread is still working.
            OptRuntime.callProp0(
                ScriptRuntime.newObject(
                    ScriptRuntime.getObjectProp(
                        ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "java"), "lang", cx, scope), 
                        "Thread", cx, scope
                    ), 
                    cx, scope, 
                    new Object[] { new driver_plus(scope, cx, 1) }
                ), 
                "start", cx, scope
            );
        }
        // The value returned by print becomes the script's result.
        result = OptRuntime.callName(new Object[] { new String("Done") }, "print", cx, scope);
        // Binds these names in scope to new function objects, each built with a different integer
        // passed to the constructor.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "CenterOfMass"), new driver_plus(scope, cx, 10), cx, scope, "CenterOfMass");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "PieceCount"), new driver_plus(scope, cx, 14), cx, scope, "PieceCount");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "AveragePieceValue"), new driver_plus(scope, cx, 18), cx, scope, "AveragePieceValue");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "Symmetry"), new driver_plus(scope, cx, 23), cx, scope, "Symmetry");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "TotalisticUnweightedCenter"), new driver_plus(scope, cx, 25), cx, scope, "TotalisticUnweightedCenter");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "TotalisticWeightedCenter"), new driver_plus(scope, cx, 26), cx, scope, "TotalisticWeightedCenter");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "PieceCountVars"), new driver_plus(scope, cx, 28), cx, scope, "PieceCountVars");
        return result;
    }

}
