/*
 * Packs a JavaScript program's top-level script and its 32 nested functions into one Rhino
 * NativeFunction class, and each instance stands for one of them as chosen by the private _id. The
 * id-taking constructor records the id and runs a setup method for that id on the given context
 * and scope. The no-argument constructor gives id 0, the script itself, which main starts through
 * OptRuntime. Every invocation, exec included, goes through call, which switches on _id to the
 * matching body, and the name, parameter-count and slot-name methods answer from the same id so
 * the runtime sees each instance as a separate function.
 */
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.optimizer.OptRuntime;

/**
 * Extending NativeFunction makes an instance callable and lets the runtime query its name, arity
 * and slot names, while implementing Script lets the same object run as a whole script through
 * exec.
 */
public class driver_plus
    extends NativeFunction
    implements Script
{

    /**
     * _id is assigned before the setup method runs, so the setup already sees the instance as the
     * function it will become, and later call and lookup methods dispatch on the same value.
     */
    public driver_plus(Scriptable scope, Context cx, int id) {
        _id = id;
        switch (id) {
          case    2: _i2(cx, scope); return;
          case    3: _i3(cx, scope); return;
          case    4: _i4(cx, scope); return;
          case    5: _i5(cx, scope); return;
          case    6: _i6(cx, scope); return;
          case    7: _i7(cx, scope); return;
          case    8: _i8(cx, scope); return;
          case    9: _i9(cx, scope); return;
          case   10: _i10(cx, scope); return;
          case   11: _i11(cx, scope); return;
          case   12: _i12(cx, scope); return;
          case   13: _i13(cx, scope); return;
          case   14: _i14(cx, scope); return;
          case   15: _i15(cx, scope); return;
          case   16: _i16(cx, scope); return;
          case   17: _i17(cx, scope); return;
          case   18: _i18(cx, scope); return;
          case   19: _i19(cx, scope); return;
          case   20: _i20(cx, scope); return;
          case   21: _i21(cx, scope); return;
          case   22: _i22(cx, scope); return;
          case   23: _i23(cx, scope); return;
          case   24: _i24(cx, scope); return;
          case   25: _i25(cx, scope); return;
          case   26: _i26(cx, scope); return;
          case   27: _i27(cx, scope); return;
          case   28: _i28(cx, scope); return;
          case   29: _i29(cx, scope); return;
          case   30: _i30(cx, scope); return;
          case   31: _i31(cx, scope); return;
          case   32: _i32(cx, scope); return;
          // Any id outside 2 to 32, including 1, 0 and negatives, falls through to _i1, so id 1
          // has no case of its own here and shares the default path.
          default:   _i1(cx, scope); return;
        }
    }

    /**
     * Yields the top-level script, id 0, and unlike the other constructor runs no setup method at
     * all.
     */
    public driver_plus() {
        _id = 0;
    }

    public static void main(String[] args) {
        // A fresh id-0 instance is handed to OptRuntime.main together with the command-line
        // arguments, so starting the class runs the top-level script body.
        OptRuntime.main(new driver_plus(), args);
    }

    /**
     * Runs the instance with scope serving both as scope and as this, and with a null argument
     * array, so exec on id 0 executes the script body.
     */
    public final Object exec(Context cx, Scriptable scope) {
        return call(cx, scope, scope, null);
    }

    public final Object call(Context cx, Scriptable scope,
                       Scriptable thisObj, Object[] args)
    {
        // When no outermost call is active on the context, the invocation is handed to
        // ScriptRuntime.doTopCall with the same arguments, so the runtime can set up the top-level
        // call before any body runs.
        if (!ScriptRuntime.hasTopCall(cx)) {
            return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
        }
// Only reached once a top call is active; the switch picks the body that matches this instance's
// id and returns its result unchanged.
switch (_id) {
  case    1: return _c_anonymous_1(this, cx, scope, thisObj, args);
  case    2: return _c_GameLooper_2(this, cx, scope, thisObj, args);
  case    3: return _c_anonymous_3(this, cx, scope, thisObj, args);
  case    4: return _c_anonymous_4(this, cx, scope, thisObj, args);
  case    5: return _c_anonymous_5(this, cx, scope, thisObj, args);
  case    6: return _c_anonymous_6(this, cx, scope, thisObj, args);
  case    7: return _c_anonymous_7(this, cx, scope, thisObj, args);
  case    8: return _c_Calculator_8(this, cx, scope, thisObj, args);
  case    9: return _c_anonymous_9(this, cx, scope, thisObj, args);
  case   10: return _c_anonymous_10(this, cx, scope, thisObj, args);
  case   11: return _c_anonymous_11(this, cx, scope, thisObj, args);
  case   12: return _c_anonymous_12(this, cx, scope, thisObj, args);
  case   13: return _c_anonymous_13(this, cx, scope, thisObj, args);
  case   14: return _c_anonymous_14(this, cx, scope, thisObj, args);
  case   15: return _c_anonymous_15(this, cx, scope, thisObj, args);
  case   16: return _c_anonymous_16(this, cx, scope, thisObj, args);
  case   17: return _c_anonymous_17(this, cx, scope, thisObj, args);
  case   18: return _c_anonymous_18(this, cx, scope, thisObj, args);
  case   19: return _c_anonymous_19(this, cx, scope, thisObj, args);
  case   20: return _c_anonymous_20(this, cx, scope, thisObj, args);
  case   21: return _c_anonymous_21(this, cx, scope, thisObj, args);
  case   22: return _c_anonymous_22(this, cx, scope, thisObj, args);
  case   23: return _c_anonymous_23(this, cx, scope, thisObj, args);
  case   24: return _c_anonymous_24(this, cx, scope, thisObj, args);
  case   25: return _c_anonymous_25(this, cx, scope, thisObj, args);
  case   26: return _c_anonymous_26(this, cx, scope, thisObj, args);
  case   27: return _c_anonymous_27(this, cx, scope, thisObj, args);
  case   28: return _c_anonymous_28(this, cx, scope, thisObj, args);
  case   29: return _c_anonymous_29(this, cx, scope, thisObj, args);
  case   30: return _c_anonymous_30(this, cx, scope, thisObj, args);
  case   31: return _c_anonymous_31(this, cx, scope, thisObj, args);
  case   32: return _c_anonymous_32(this, cx, scope, thisObj, args);
  // Every id not listed, which includes 0 from the no-argument constructor, runs the top-level
  // script body.
  default: return _c_script_0(this, cx, scope, thisObj, args);
}
    }

    public int getLanguageVersion() { return 0; }

    /**
     * Only ids 2 and 8 carry a name; all other listed ids return an empty string, as does the
     * fallback below.
     */
    public String getFunctionName() {
        switch (_id) {
          case    1: return "";
          case    2: return "GameLooper";
          case    3: return "";
          case    4: return "";
          case    5: return "";
          case    6: return "";
          case    7: return "";
          case    8: return "Calculator";
          case    9: return "";
          case   10: return "";
          case   11: return "";
          case   12: return "";
          case   13: return "";
          case   14: return "";
          case   15: return "";
          case   16: return "";
          case   17: return "";
          case   18: return "";
          case   19: return "";
          case   20: return "";
          case   21: return "";
          case   22: return "";
          case   23: return "";
          case   24: return "";
          case   25: return "";
          case   26: return "";
          case   27: return "";
          case   28: return "";
          case   29: return "";
          case   30: return "";
          case   31: return "";
          case   32: return "";
        }
        // Reached for id 0 and any unlisted id, which therefore also report an empty name.
        return "";
    }

    /**
     * Gives how many of the leading slots are declared parameters; for example id 8 reports 3,
     * matching the three slots it has in getParamAndVarCount.
     */
    public int getParamCount() {
        switch (_id) {
          case    1: return 0;
          case    2: return 2;
          case    3: return 1;
          case    4: return 0;
          case    5: return 1;
          case    6: return 0;
          case    7: return 0;
          case    8: return 3;
          case    9: return 0;
          case   10: return 4;
          case   11: return 1;
          case   12: return 1;
          case   13: return 1;
          case   14: return 3;
          case   15: return 1;
          case   16: return 2;
          case   17: return 1;
          case   18: return 1;
          case   19: return 1;
          case   20: return 1;
          case   21: return 0;
          case   22: return 1;
          case   23: return 1;
          case   24: return 1;
          case   25: return 1;
          case   26: return 1;
          case   27: return 1;
          case   28: return 2;
          case   29: return 2;
          case   30: return 2;
          case   31: return 0;
          case   32: return 1;
        }
        // The top-level script, id 0, declares no parameters.
        return 0;
    }

    /**
     * Counts parameters plus locals, which is never less than getParamCount for the same id; for
     * example id 13 has 1 parameter and 7 slots, so 6 are locals.
     */
    public int getParamAndVarCount() {
        switch (_id) {
          case    1: return 0;
          case    2: return 2;
          case    3: return 2;
          case    4: return 0;
          case    5: return 1;
          case    6: return 3;
          case    7: return 2;
          case    8: return 3;
          case    9: return 0;
          case   10: return 4;
          case   11: return 1;
          case   12: return 1;
          case   13: return 7;
          case   14: return 3;
          case   15: return 1;
          case   16: return 2;
          case   17: return 6;
          case   18: return 4;
          case   19: return 1;
          case   20: return 1;
          case   21: return 0;
          case   22: return 4;
          case   23: return 1;
          case   24: return 5;
          case   25: return 1;
          case   26: return 1;
          case   27: return 2;
          case   28: return 4;
          case   29: return 2;
          case   30: return 2;
          case   31: return 0;
          case   32: return 2;
        }
        // Id 0 gets 16 slots, named by the fallback switch at the end of getParamOrVarName.
        return 16;
    }

    /**
     * Slots are indexed from 0 with parameters first, so for id 18, which has 1 parameter and 4
     * slots, index 0 white_or_black_or_all is the parameter and indexes 1 to 3 are locals.
     */
    public String getParamOrVarName(int index) {
        switch (_id) {
          // Ids with zero slots return null, since no index is valid for them.
          case    1: return null;
          // Each inner switch names only indexes 1 and up; index 0 or any unlisted index leaves it
          // and takes the return below, so for id 2 index 0 gives initialGame and index 1 gives
          // calcList.
          case    2: switch (index) {
              case    1: return "calcList";
          }
          return "initialGame";
          case    3: switch (index) {
              case    1: return "i";
          }
          return "game";
          case    4: return null;
          // Id 5 has a single slot, so every index yields oneCalc without checking the index.
          case    5: return "oneCalc";
          case    6: switch (index) {
              case    1: return "i";
              case    2: return "calc";
          }
          return "currentBoard";
          case    7: switch (index) {
              case    1: return "calcName";
          }
          return "i";
          case    8: switch (index) {
              case    1: return "func";
              case    2: return "rst";
          }
          return "nm";
          case    9: return null;
          case   10: switch (index) {
              case    1: return "pieceWeight";
              case    2: return "filterFunc";
              case    3: return "calcName";
          }
          return "x_or_y";
          case   11: return "pieceID";
          case   12: return "pieceEntry";
          // Id 13 has 1 parameter and 7 slots, so index 0 board is its only parameter and indexes
          // 1 to 6, from pList to pieceData, are locals.
          case   13: switch (index) {
              case    1: return "pList";
              case    2: return "pieceList";
              case    3: return "i";
              case    4: return "sum_mass_pos";
              case    5: return "total_mass";
              case    6: return "pieceData";
          }
          return "board";
          case   14: switch (index) {
              case    1: return "filterFunc";
              case    2: return "calcName";
          }
          return "pieceWeight";
          case   15: return "pieceID";
          case   16: switch (index) {
              case    1: return "board";
          }
          return "pieceEntry";
          case   17: switch (index) {
              case    1: return "pList";
              case    2: return "pieceList";
              case    3: return "i";
              case    4: return "total_mass";
              case    5: return "pieceData";
          }
          return "board";
          case   18: switch (index) {
              case    1: return "weightedCount";
              case    2: return "copyEvalFunc";
              case    3: return "filterFunction";
          }
          return "white_or_black_or_all";
          case   19: return "pieceEntry";
          case   20: return "pieceEntry";
          case   21: return null;
          case   22: switch (index) {
              case    1: return "pList";
              case    2: return "pieceList";
              case    3: return "i";
          }
          return "board";
          case   23: return "reflect_or_rotate";
          case   24: switch (index) {
              case    1: return "i";
              case    2: return "pieceEntry";
              case    3: return "j";
              case    4: return "cpEntry";
          }
          return "board";
          case   25: return "dir";
          case   26: return "dir";
          case   27: switch (index) {
              case    1: return "pDict";
          }
          return "pType";
          case   28: switch (index) {
              case    1: return "weighted_or_unweighted";
              case    2: return "filterFunction";
              case    3: return "pieceWeight";
          }
          return "white_or_black_or_all";
          case   29: switch (index) {
              case    1: return "board";
          }
          return "pieceEntry";
          case   30: switch (index) {
              case    1: return "board";
          }
          return "pieceEntry";
          case   31: return null;
          case   32: switch (index) {
              case    1: return "pDict";
          }
          return "pType";
        }
        // Only reached for id 0 and unlisted ids; indexes 1 to 15 name the top-level script's
        // variables, the 16 slots that getParamAndVarCount reports.
        switch (index) {
          case    1: return "i";
          case    2: return "arg";
          case    3: return "gameList";
          case    4: return "gameLooper";
          case    5: return "calcType";
          case    6: return "currentGame";
          case    7: return "GameLooper";
          case    8: return "Calculator";
          case    9: return "CenterOfMass";
          case   10: return "PieceCount";
          case   11: return "AveragePieceValue";
          case   12: return "Symmetry";
          case   13: return "TotalisticUnweightedCenter";
          case   14: return "TotalisticWeightedCenter";
          case   15: return "PieceCountVars";
        }
        // Index 0 of the top-level script, and any index above 15, yields CLIArgs.
        return "CLIArgs";
    }

    /**
     * Picks which function body and metadata this instance stands for; in the shown code it is
     * assigned only in the constructors.
     */
    private int _id;

    /**
     * Boxed constants are held in static fields, so each is created once when the class loads and
     * can be shared by all instances.
     */
    private static Integer _k0 = 2;

    /**
     * The double value is boxed once through OptRuntime.wrapDouble at class load rather than on
     * every use.
     */
    private static Double _k1 = OptRuntime.wrapDouble(3.5);

    private static Integer _k2 = 3;

    private static Integer _k3 = 7;

    private static Integer _k4 = 10;

}
