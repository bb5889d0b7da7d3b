/*
 * Holds one object in the public field target and lets it act in two roles. In the first, dispatch
 * reads target as an entry and passes its key and value to a visitor. In the second, transform
 * reads target as a cipher state and runs a long, fixed chain of bitwise assignments over that
 * state's fields. Both methods cast target each time they are called, so the object's runtime type
 * decides which of them can succeed. transform has no local variables and no return value; all of
 * its results are left in the mutated fields.
 */
package app.ads;

import java.util.WeakHashMap;

/**
 * Both interface methods work on the same target field. One adapter instance can serve dispatch or
 * transform, depending on what object target holds at the moment of the call.
 */
public final class CipherAdapter
implements Transformable, Dispatchable {
  /**
   * This field is public and mutable, and neither method checks it for null. A null target passes
   * both casts but then fails with a NullPointerException on the first field access.
   */
  public Object target;

/**
 * Stores the given reference as it is, without copying. The caller and the adapter then share one
 * object, so writes made by transform are visible to every other holder of that object.
 */
public CipherAdapter(Object target) {
    this.target = target;
  }

  /**
   * Reads target at call time rather than at construction, so reassigning target between calls
   * changes which entry is visited.
   */
  @Override
  public final void dispatch(Object visitor) {
    // Throws ClassCastException unless target is a KeyedEntry. The cast happens before the visitor
    // is touched, so a wrong target type fails before any visit runs.
    KeyedEntry entry = (KeyedEntry) this.target;
    ((Visitor) visitor).visit((Key) entry.key, entry.value);
  }

  /**
   * Starts with a fresh, empty WeakHashMap as target. Both dispatch and transform cast target to
   * other types, so a caller must assign a suitable object to target before using either method.
   */
  public CipherAdapter() {
    target = new WeakHashMap();
  }

  // Bit-sliced mixing of the shared state; the arguments are not read.
  @Override
  public final void transform(byte[] key, byte[] iv) {
    // All reads and writes go through this one state object, whose fields serve both as inputs and
    // as scratch. Every statement below is a single AND, OR, XOR or AND-NOT assignment with no
    // shifts or arithmetic. Bit i of each result therefore depends only on bit i of its operands,
    // and each bit position is an independent lane running the same boolean circuit.
    CipherState state = (CipherState) this.target;
    // Each statement reads the value its operands hold at that point, and many fields are
    // overwritten and reused later. Reordering any two dependent statements changes the output.
    // Example lane set: if wireCapW=1100 and wireG2=1010, wireG2 becomes 0110; with wireCapE=0011,
    // the next line makes wireCapE=0101.
    state.wireG2 = state.wireCapW ^ state.wireG2;
    state.wireCapE = state.wireG2 ^ state.wireCapE;
    // The next four lines produce two pairs of identical values: wireG2 and wireP0 get wireCapE
    // AND wireCapU, and wireCapX0 and wireCapB1 get wireCapE AND NOT wireCapU. Later steps fold
    // different terms into each copy, so the copies diverge. Example: wireCapE=0101 and
    // wireCapU=0011 give 0001 and 0100.
    state.wireG2 = state.wireCapE & state.wireCapU;
    state.wireP0 = state.wireCapE & state.wireCapU;
    state.wireCapX0 = state.wireCapE & ~state.wireCapU;
    state.wireCapB1 = state.wireCapE & ~state.wireCapU;
    // wireH1 holds wireCapS0 AND wireL1 until it is reduced further down. The wireA1 steps and the
    // wireCapQ1 update both read it in this form.
    state.wireH1 = state.wireCapS0 & state.wireL1;
    // wireA1 is built as scratch over seven steps and then folded into wireCapA by XOR. Its final
    // value feeds the block that follows.
    state.wireA1 = state.wireH1 & state.wireCapE1;
    state.wireA1 = state.wireCapY0 ^ state.wireA1;
    state.wireA1 = state.wireA1 & ~state.wireJ;
    state.wireA1 = state.wireM1 ^ state.wireA1;
    state.wireA1 = state.wireL0 | state.wireA1;
    state.wireA1 = state.wireCapW ^ state.wireA1;
    state.wireCapA = state.wireA1 ^ state.wireCapA;
    // These lines derive several combinations of the new wireCapA and wireE. wireA1 gets AND,
    // wireCapW gets XOR, wireCapY0 gets OR and wireV1 gets wireCapA AND NOT wireE. Example:
    // wireCapA=1100 and wireE=1010 give 1000, 0110, 1110 and 0100. wireCapW is overwritten only
    // after its input value was read in the first lines above.
    state.wireA1 = state.wireCapA & state.wireE;
    state.wireCapW = state.wireCapA ^ state.wireE;
    state.wireM1 = state.wireCapI | state.wireCapW;
    state.wireCapY0 = state.wireE | state.wireCapA;
    state.wireV1 = state.wireCapA & ~state.wireE;
    // wireE OR wireV1 simplifies to wireE OR wireCapA, because wireV1 only adds bits of wireCapA.
    // With the example above the result is 1110.
    state.wireCapN1 = state.wireE | state.wireV1;
    state.wireCapC0 = state.wireE & ~state.wireCapA;
    state.wireF2 = state.wireCapI | state.wireCapC0;
    // wireCapC0 is wireE AND NOT wireCapA, so this line leaves wireE AND wireCapA. Example: 1010
    // AND NOT 0010 gives 1000, the same value as wireA1.
    state.wireG0 = state.wireE & ~state.wireCapC0;
    state.wireW1 = state.wireCapI | state.wireG0;
    // A cascade of XORs: each target takes the value just updated in the line before. Moving one
    // of these lines would change what the following lines accumulate.
    state.wireCapQ1 = state.wireH1 ^ state.wireCapQ1;
    state.wireCapS1 = state.wireCapQ1 ^ state.wireCapS1;
    state.wireC1 = state.wireCapS1 ^ state.wireC1;
    // wireH1 still holds wireCapS0 AND wireL1 here. It is reduced only after the steps above have
    // read it, then rebuilt with wireL.
    state.wireH1 = state.wireH1 & ~state.wireCapL0;
    state.wireH1 = state.wireL ^ state.wireH1;
    // wireL is rebuilt from the new wireH1 and passed down the cascade wireCapT0, wireM0, wireM.
    // Each field absorbs the previous one by XOR.
    state.wireL = state.wireCapE1 & ~state.wireH1;
    state.wireL = state.wireB2 ^ state.wireL;
    state.wireCapT0 = state.wireL ^ state.wireCapT0;
    state.wireM0 = state.wireCapT0 ^ state.wireM0;
    state.wireM = state.wireM0 ^ state.wireM;
    // wireCapV1 is built from the latest wireH1 and wireC1, then XORed into wireCapO. The new
    // wireCapO drives the four masks that follow.
    state.wireCapV1 = state.wireH1 ^ state.wireCapV1;
    state.wireCapV1 = state.wireL0 | state.wireCapV1;
    state.wireCapV1 = state.wireC1 ^ state.wireCapV1;
    state.wireCapO = state.wireCapV1 ^ state.wireCapO;
    // Two pairs of identical values: wireCapV1 and wireC1 get wireCapF1 AND wireCapO, and wireH1
    // and wireM0 get wireCapF1 AND NOT wireCapO. wireH1 can be overwritten here only because its
    // earlier value was already consumed above.
    state.wireCapV1 = state.wireCapF1 & state.wireCapO;
    state.wireC1 = state.wireCapF1 & state.wireCapO;
    state.wireH1 = state.wireCapF1 & ~state.wireCapO;
    state.wireM0 = state.wireCapF1 & ~state.wireCapO;
    state.wireCapX1 = state.wireV0 ^ state.wireCapX1;
    state.wireCapB = state.wireCapX1 ^ state.wireCapB;
    // Together with the next line, this leaves wireG AND NOT wireCapS. Example: wireG=1100 and
    // wireCapS=1010 give the OR 1110, and XOR with 1010 gives 0100.
    state.wireG = state.wireG | state.wireCapS;
    state.wireG = state.wireCapS ^ state.wireG;
    // The cascade ends in wireX. Many lines below take the new wireX as their main input, so this
    // update must come before them.
    state.wireCapK0 = state.wireG ^ state.wireCapK0;
    state.wireCapW1 = state.wireCapK0 ^ state.wireCapW1;
    state.wireCapW1 = state.wireCapW1 & ~state.wireCapK;
    state.wireCapW1 = state.wireCapB ^ state.wireCapW1;
    state.wireX = state.wireCapW1 ^ state.wireX;
    // Both wireCapW1 and, in the next group, wireCapB start from a mask of the new wireX.
    // wireCapW1 is XORed with wireCapF.
    state.wireCapW1 = state.wireX & state.wireK1;
    state.wireCapW1 = state.wireCapF ^ state.wireCapW1;
    // Together with the next line, this yields wireJ0 AND NOT wireX. Example: wireJ0=1100 and
    // wireX=1010 give the AND 1000, and XOR with wireJ0 gives 0100. The result is then masked by
    // NOT wireH, XORed with wireCapZ0 and ORed with wireP.
    state.wireCapB = state.wireX & state.wireJ0;
    state.wireCapB = state.wireJ0 ^ state.wireCapB;
    state.wireCapB = state.wireCapB & ~state.wireH;
    state.wireCapB = state.wireCapZ0 ^ state.wireCapB;
    state.wireCapB = state.wireP | state.wireCapB;
    state.wireCapK0 = state.wireX & state.wireCapZ0;
    state.wireCapK0 = state.wireI2 ^ state.wireCapK0;
    // The same pattern as above gives wireF1 AND NOT wireX. It is then XORed with wireH and folded
    // into wireCapB.
    state.wireCapX1 = state.wireX & state.wireF1;
    state.wireCapX1 = state.wireF1 ^ state.wireCapX1;
    state.wireCapX1 = state.wireCapX1 ^ state.wireH;
    state.wireCapB = state.wireCapX1 ^ state.wireCapB;
    // wireCapX1 is reused three times as scratch in this region, and each reuse overwrites the
    // value just folded elsewhere. wireCapJ1 must absorb it before the next reassignment.
    state.wireCapX1 = state.wireX & ~state.wireCapZ0;
    state.wireCapX1 = state.wireU0 ^ state.wireCapX1;
    state.wireCapX1 = state.wireCapX1 ^ state.wireH;
    state.wireCapJ1 = state.wireCapX1 ^ state.wireCapJ1;
    state.wireCapX1 = state.wireX & ~state.wireCapF;
    state.wireCapX1 = state.wireCapZ0 ^ state.wireCapX1;
    state.wireV0 = state.wireX & ~state.wireJ0;
    state.wireV0 = state.wireI2 ^ state.wireV0;
    // wireCapT0 is built over four steps and XORed into wireCapH1, which is then ORed with
    // wireCapN. wireCapT0 is immediately rebuilt for the following group.
    state.wireCapT0 = state.wireX & ~state.wireU0;
    state.wireCapT0 = state.wireCapC ^ state.wireCapT0;
    state.wireCapT0 = state.wireH & state.wireCapT0;
    state.wireCapT0 = state.wireK1 ^ state.wireCapT0;
    state.wireCapH1 = state.wireCapT0 ^ state.wireCapH1;
    state.wireCapH1 = state.wireCapH1 | state.wireCapN;
    // The rebuilt wireCapT0 passes through wireCapD0 into wireS1. The new wireS1 governs the whole
    // block that follows with wireE0, wireE1 and wireS.
    state.wireCapT0 = state.wireX & state.wireJ0;
    state.wireCapT0 = state.wireU0 ^ state.wireCapT0;
    state.wireCapT0 = state.wireCapT0 & ~state.wireH;
    state.wireCapT0 = state.wireCapK0 ^ state.wireCapT0;
    state.wireCapD0 = state.wireCapT0 ^ state.wireCapD0;
    state.wireCapD0 = state.wireCapD0 & ~state.wireCapN;
    state.wireCapD0 = state.wireCapJ1 ^ state.wireCapD0;
    state.wireS1 = state.wireCapD0 ^ state.wireS1;
    state.wireCapD0 = state.wireE0 & ~state.wireS1;
    // wireCapT0 and wireCapK0 both get wireE0 AND wireCapJ1, where wireCapJ1 is wireE1 AND NOT
    // wireS1. They are separate copies that later steps change independently.
    state.wireCapJ1 = state.wireE1 & ~state.wireS1;
    state.wireCapT0 = state.wireE0 & state.wireCapJ1;
    state.wireCapK0 = state.wireE0 & state.wireCapJ1;
    state.wireU0 = state.wireS & ~state.wireS1;
    state.wireK1 = state.wireS1 & ~state.wireE1;
    state.wireQ1 = state.wireK1 ^ state.wireQ1;
    state.wireK1 = state.wireE0 & state.wireK1;
    state.wireK1 = state.wireE1 ^ state.wireK1;
    state.wireCapC = state.wireS1 & state.wireU;
    // wireL is wireS1 XOR wireE1 and is reused by several masks below until it is overwritten with
    // wireS1 AND wireS. Every reader of this XOR value must stay above that overwrite.
    state.wireL = state.wireS1 ^ state.wireE1;
    state.wireB2 = state.wireL ^ state.wireE0;
    state.wireCapS1 = state.wireE0 & state.wireL;
    state.wireCapS1 = state.wireS1 ^ state.wireCapS1;
    state.wireCapK0 = state.wireL ^ state.wireCapK0;
    // Together with the next line, this gives wireL AND NOT wireE0. Example: wireL=0110 and
    // wireE0=0011 give the AND 0010, and XOR with wireL gives 0100.
    state.wireCapQ1 = state.wireE0 & state.wireL;
    state.wireCapQ1 = state.wireL ^ state.wireCapQ1;
    state.wireO1 = state.wireE0 & ~state.wireL;
    state.wireN1 = state.wireE0 & state.wireS1;
    state.wireN1 = state.wireCapJ1 ^ state.wireN1;
    // wireCapJ1 is overwritten only after the line above has read it for wireN1.
    state.wireCapJ1 = state.wireE0 & state.wireS1;
    state.wireCapJ1 = state.wireL ^ state.wireCapJ1;
    // wireCapW0 is wireE1 OR wireS1. Masking it by NOT wireE1 leaves wireS1 AND NOT wireE1, which
    // then limits wireE0 before being XORed with wireL into wireW0.
    state.wireCapW0 = state.wireE1 | state.wireS1;
    state.wireO1 = state.wireCapW0 ^ state.wireO1;
    state.wireCapT0 = state.wireCapW0 ^ state.wireCapT0;
    state.wireW0 = state.wireCapW0 & ~state.wireE1;
    state.wireW0 = state.wireE0 & ~state.wireW0;
    state.wireW0 = state.wireL ^ state.wireW0;
    state.wireL = state.wireS1 & state.wireS;
    state.wireCapQ0 = state.wireE0 & state.wireS1;
    state.wireO0 = state.wireS1 & state.wireE1;
    // Together with the next line, this gives wireO0 OR wireE0, because the AND-NOT part and
    // wireO0 share no bits. Example: wireO0=0101 and wireE0=0011 give 0010 and then 0111.
    state.wireCapJ0 = state.wireE0 & ~state.wireO0;
    state.wireCapJ0 = state.wireO0 ^ state.wireCapJ0;
    state.wireY1 = state.wireE1 & ~state.wireO0;
    state.wireCapD0 = state.wireY1 ^ state.wireCapD0;
    // wireCapR0 and wireZ both start as wireE0 AND wireO0. wireZ alone is then XORed with wireS1.
    state.wireCapR0 = state.wireE0 & state.wireO0;
    state.wireZ = state.wireE0 & state.wireO0;
    state.wireZ = state.wireS1 ^ state.wireZ;
    state.wireY0 = state.wireX & ~state.wireF1;
    state.wireY0 = state.wireCapZ0 ^ state.wireY0;
    // wireI2 is updated in place only after its earlier value was read for wireCapK0 and wireV0.
    // Moving this line up would change both of those.
    state.wireI2 = state.wireI2 ^ state.wireX;
    // wireR0 and wireCapW1 both start from wireI2 OR wireH and then take different XOR terms.
    state.wireR0 = state.wireI2 | state.wireH;
    state.wireR0 = state.wireCapW1 ^ state.wireR0;
    state.wireCapW1 = state.wireI2 | state.wireH;
    state.wireCapW1 = state.wireY0 ^ state.wireCapW1;
    state.wireCapW1 = state.wireP | state.wireCapW1;
    // wireI2 keeps only the bits outside wireH, absorbs wireV0, is ORed with wireP and finally
    // combines with wireR0.
    state.wireI2 = state.wireI2 & ~state.wireH;
    state.wireI2 = state.wireV0 ^ state.wireI2;
    state.wireI2 = state.wireP | state.wireI2;
    state.wireI2 = state.wireR0 ^ state.wireI2;
    state.wireR0 = state.wireX & ~state.wireCapZ0;
    state.wireR0 = state.wireF1 ^ state.wireR0;
    state.wireR0 = state.wireR0 & ~state.wireH;
    state.wireR0 = state.wireCapX1 ^ state.wireR0;
    // This line folds the preceding terms into wireC0 through wireCapW1. The new wireC0 is masked
    // against wireCapE and wireCapU directly after.
    state.wireCapW1 = state.wireR0 ^ state.wireCapW1;
    state.wireCapW1 = state.wireCapW1 & ~state.wireCapN;
    state.wireCapW1 = state.wireI2 ^ state.wireCapW1;
    state.wireC0 = state.wireCapW1 ^ state.wireC0;
    state.wireCapW1 = state.wireC0 | state.wireCapE;
    state.wireI2 = state.wireC0 & ~state.wireCapU;
    state.wireR0 = state.wireX & ~state.wireCapZ0;
    state.wireR0 = state.wireR0 & ~state.wireH;
    state.wireR0 = state.wireV0 ^ state.wireR0;
    state.wireCapL1 = state.wireR0 ^ state.wireCapL1;
    // The cascade ends in wireCapY. The long block below splits many values by wireCapY and
    // wireCapI.
    state.wireCapH1 = state.wireCapL1 ^ state.wireCapH1;
    state.wireCapY = state.wireCapH1 ^ state.wireCapY;
    // wireCapL1 takes wireCapI AND NOT wireCapH1 before the next line clears the wireCapI bits
    // from wireCapH1. Swapping the two lines would change wireCapL1.
    state.wireCapH1 = state.wireCapY | state.wireCapA;
    state.wireCapH1 = state.wireCapN1 ^ state.wireCapH1;
    state.wireCapL1 = state.wireCapI & ~state.wireCapH1;
    state.wireCapH1 = state.wireCapH1 & ~state.wireCapI;
    state.wireR0 = state.wireV1 & ~state.wireCapY;
    state.wireR0 = state.wireA1 ^ state.wireR0;
    state.wireR0 = state.wireR0 & ~state.wireCapI;
    state.wireR0 = state.wireCapY ^ state.wireR0;
    state.wireV0 = state.wireCapY | state.wireCapY0;
    state.wireV0 = state.wireG0 ^ state.wireV0;
    state.wireV0 = state.wireCapI & state.wireV0;
    // Together with the next line, this gives wireE AND wireCapY. Example: wireE=1010 and
    // wireCapY=0110 give the AND-NOT 1000, and XOR with wireE gives 0010.
    state.wireCapX1 = state.wireE & ~state.wireCapY;
    state.wireCapX1 = state.wireE ^ state.wireCapX1;
    state.wireM1 = state.wireCapX1 ^ state.wireM1;
    // The same mask is computed again because wireCapX1 was just folded into wireM1. This copy is
    // XORed with wireCapW and feeds both wireW1 and wireV0.
    state.wireCapX1 = state.wireE & ~state.wireCapY;
    state.wireCapX1 = state.wireCapW ^ state.wireCapX1;
    state.wireW1 = state.wireCapX1 ^ state.wireW1;
    state.wireV0 = state.wireCapX1 ^ state.wireV0;
    state.wireCapX1 = state.wireCapY | state.wireCapW;
    state.wireCapX1 = state.wireCapY0 ^ state.wireCapX1;
    state.wireCapX1 = state.wireCapX1 & ~state.wireCapI;
    state.wireF1 = state.wireCapY | state.wireG0;
    state.wireF1 = state.wireCapW ^ state.wireF1;
    state.wireY0 = state.wireCapY | state.wireV1;
    state.wireY0 = state.wireCapW ^ state.wireY0;
    state.wireZ0 = state.wireV1 & ~state.wireCapY;
    state.wireZ0 = state.wireCapA ^ state.wireZ0;
    state.wireZ0 = state.wireZ0 & state.wireCapI;
    state.wireH2 = state.wireCapN1 & ~state.wireCapY;
    state.wireH2 = state.wireA1 ^ state.wireH2;
    state.wireH2 = state.wireH2 & ~state.wireCapI;
    // wireG0 is widened by wireCapY and XORed with wireCapA. It is folded into wireCapL1 before
    // being masked by NOT wireCapI and XORed with wireCapY.
    state.wireG0 = state.wireCapY | state.wireG0;
    state.wireG0 = state.wireCapA ^ state.wireG0;
    state.wireCapL1 = state.wireG0 ^ state.wireCapL1;
    state.wireG0 = state.wireG0 & ~state.wireCapI;
    state.wireG0 = state.wireCapY ^ state.wireG0;
    // wireI1 reads wireCapI AND wireA1 before the next line ORs wireCapI into wireA1. The order of
    // these two lines matters.
    state.wireA1 = state.wireCapY | state.wireV1;
    state.wireA1 = state.wireCapA ^ state.wireA1;
    state.wireI1 = state.wireCapI & state.wireA1;
    state.wireA1 = state.wireCapI | state.wireA1;
    state.wireA1 = state.wireF1 ^ state.wireA1;
    state.wireCapY0 = state.wireCapY | state.wireCapY0;
    state.wireCapY0 = state.wireV1 ^ state.wireCapY0;
    state.wireCapX1 = state.wireCapY0 ^ state.wireCapX1;
    state.wireI1 = state.wireCapY0 ^ state.wireI1;
    // wireV1 loses its wireCapY bits only after every earlier reader has used its full value.
    state.wireV1 = state.wireV1 & ~state.wireCapY;
    state.wireH2 = state.wireV1 ^ state.wireH2;
    state.wireF2 = state.wireV1 ^ state.wireF2;
    state.wireCapW = state.wireCapW & ~state.wireCapY;
    state.wireCapW = state.wireCapN1 ^ state.wireCapW;
    state.wireCapW = state.wireCapW & ~state.wireCapI;
    state.wireCapW = state.wireCapC0 ^ state.wireCapW;
    state.wireCapC0 = state.wireCapC0 & ~state.wireCapY;
    state.wireCapH1 = state.wireCapC0 ^ state.wireCapH1;
    // wireCapZ0 is limited by wireX and NOT wireH, then passes through wireCapO1 into wireCapG.
    // The new wireCapG drives the mask group that follows.
    state.wireCapZ0 = state.wireX & state.wireCapZ0;
    state.wireCapZ0 = state.wireCapZ0 & ~state.wireH;
    state.wireCapO1 = state.wireCapZ0 ^ state.wireCapO1;
    state.wireCapO1 = state.wireCapN | state.wireCapO1;
    state.wireCapO1 = state.wireCapB ^ state.wireCapO1;
    state.wireCapG = state.wireCapO1 ^ state.wireCapG;
    state.wireCapO1 = state.wireQ & state.wireCapG;
    state.wireCapB = state.wireCapG & ~state.wireCapO;
    state.wireCapZ0 = state.wireCapF1 & state.wireCapB;
    state.wireCapV1 = state.wireCapB ^ state.wireCapV1;
    // wireCapC0 and wireCapN1 both get wireCapT1 AND wireCapV1. wireV1 becomes wireCapV1 OR
    // wireCapT1 through the AND-NOT and XOR pair.
    state.wireCapC0 = state.wireCapT1 & state.wireCapV1;
    state.wireCapN1 = state.wireCapT1 & state.wireCapV1;
    state.wireV1 = state.wireCapT1 & ~state.wireCapV1;
    state.wireV1 = state.wireCapV1 ^ state.wireV1;
    state.wireCapB = state.wireCapF1 & state.wireCapB;
    state.wireCapY0 = state.wireQ & ~state.wireCapG;
    state.wireCapY0 = state.wireCapY0 & state.wireI;
    state.wireF1 = state.wireCapG | state.wireCapO;
    state.wireH1 = state.wireF1 ^ state.wireH1;
    // wireCapP0 and wireCapM0 read wireH1 before the wireCapT1 bits are cleared from it three
    // lines down.
    state.wireCapP0 = state.wireCapT1 & state.wireH1;
    state.wireCapM0 = state.wireCapT1 & ~state.wireH1;
    state.wireCapM0 = state.wireCapV1 ^ state.wireCapM0;
    state.wireH1 = state.wireH1 & ~state.wireCapT1;
    state.wireCapV1 = state.wireCapT1 & ~state.wireF1;
    state.wireCapU1 = state.wireCapF1 & state.wireF1;
    state.wireCapV1 = state.wireCapU1 ^ state.wireCapV1;
    state.wireCapU1 = state.wireF1 ^ state.wireCapF1;
    state.wireCapU1 = state.wireCapU1 & ~state.wireCapT1;
    state.wireCapO0 = state.wireCapF1 & ~state.wireF1;
    state.wireCapO0 = state.wireCapO ^ state.wireCapO0;
    state.wireCapN1 = state.wireCapO0 ^ state.wireCapN1;
    state.wireCapO0 = state.wireF1 & ~state.wireCapO;
    state.wireB = state.wireCapO0 ^ state.wireCapF1;
    // wireCapA0 takes wireCapT1 AND NOT wireB before the next line reduces wireB to wireCapT1 AND
    // wireB. Both halves of the split rely on this order.
    state.wireCapA0 = state.wireCapT1 & ~state.wireB;
    state.wireB = state.wireCapT1 & state.wireB;
    state.wireCapZ0 = state.wireCapO0 ^ state.wireCapZ0;
    state.wireH1 = state.wireCapZ0 ^ state.wireH1;
    state.wireN = state.wireCapZ0 ^ state.wireN;
    // Over three lines this gives wireI AND NOT (wireCapG OR wireQ). Example: wireQ=0110 and
    // wireCapG=0011 give 0100, then 0111. With wireI=1111 the result is 1000.
    state.wireCapO0 = state.wireQ & ~state.wireCapG;
    state.wireCapO0 = state.wireCapG ^ state.wireCapO0;
    state.wireCapO0 = state.wireI & ~state.wireCapO0;
    state.wireCapI0 = state.wireQ & state.wireCapG;
    // wireK2 ends as wireCapO AND wireCapG AND wireCapF1.
    state.wireK2 = state.wireCapO & state.wireCapG;
    state.wireK2 = state.wireCapF1 & state.wireK2;
    state.wireL2 = state.wireCapG ^ state.wireCapO;
    state.wireM2 = state.wireCapF1 & ~state.wireL2;
    state.wireM0 = state.wireL2 ^ state.wireM0;
    state.wireM0 = state.wireM0 ^ state.wireCapT1;
    state.wireC1 = state.wireL2 ^ state.wireC1;
    state.wireCapC0 = state.wireC1 ^ state.wireCapC0;
    state.wireC1 = state.wireCapF1 & ~state.wireL2;
    state.wireC1 = state.wireF1 ^ state.wireC1;
    state.wireC1 = state.wireCapT1 & state.wireC1;
    state.wireF1 = state.wireCapF1 & ~state.wireL2;
    state.wireF1 = state.wireL2 ^ state.wireF1;
    state.wireCapA0 = state.wireF1 ^ state.wireCapA0;
    state.wireF1 = state.wireCapO & ~state.wireCapG;
    state.wireM2 = state.wireF1 ^ state.wireM2;
    state.wireC1 = state.wireM2 ^ state.wireC1;
    state.wireCapB = state.wireF1 ^ state.wireCapB;
    state.wireCapU1 = state.wireCapB ^ state.wireCapU1;
    state.wireB = state.wireCapB ^ state.wireB;
    state.wireCapP0 = state.wireCapB ^ state.wireCapP0;
    // wireK2 is read here and is overwritten in the line after this group.
    state.wireCapB = state.wireCapF1 & ~state.wireCapG;
    state.wireCapB = state.wireCapT1 & ~state.wireCapB;
    state.wireCapB = state.wireK2 ^ state.wireCapB;
    state.wireK2 = state.wireI & ~state.wireCapG;
    // wireI0, wireG and wireA0 are read before wireI0 is overwritten two lines later. The result
    // passes through wireCapU0 into wireD, which drives the large block below.
    state.wireF1 = state.wireI0 & ~state.wireG;
    state.wireF1 = state.wireA0 & ~state.wireF1;
    state.wireI0 = state.wireG & state.wireI0;
    state.wireI0 = state.wireCapF0 ^ state.wireI0;
    state.wireF1 = state.wireI0 ^ state.wireF1;
    state.wireCapU0 = state.wireF1 ^ state.wireCapU0;
    state.wireD = state.wireCapU0 ^ state.wireD;
    state.wireCapR1 = state.wireCapR1 & ~state.wireD;
    state.wireCapR1 = state.wireCapJ ^ state.wireCapR1;
    state.wireCapR1 = state.wireCapY1 & ~state.wireCapR1;
    state.wireCapJ = state.wireCapM1 & ~state.wireD;
    state.wireCapJ = state.wireT ^ state.wireCapJ;
    state.wireCapJ = state.wireCapJ & state.wireCapY1;
    // wireCapU0 is rebuilt from wireD after the line above consumed its earlier value.
    state.wireCapU0 = state.wireCapX & state.wireD;
    state.wireCapU0 = state.wireCapU0 & ~state.wireCapS0;
    state.wireF1 = state.wireCapE1 & state.wireD;
    state.wireI0 = state.wireCapX & state.wireF1;
    state.wireI0 = state.wireI0 & ~state.wireCapS0;
    state.wireF1 = state.wireCapX & state.wireF1;
    state.wireCapG1 = state.wireD | state.wireCapG1;
    state.wireCapG1 = state.wireT1 ^ state.wireCapG1;
    state.wireR = state.wireD | state.wireR;
    state.wireR = state.wireCapD1 ^ state.wireR;
    state.wireCapE0 = state.wireCapE0 & ~state.wireD;
    state.wireCapE0 = state.wireQ0 ^ state.wireCapE0;
    state.wireCapE0 = state.wireCapY1 & ~state.wireCapE0;
    state.wireCapE0 = state.wireCapG1 ^ state.wireCapE0;
    // wireCapG1 becomes wireCapE1 AND NOT wireD. The copies wireQ0 and wireCapD1 each take
    // wireCapX AND this value.
    state.wireCapG1 = state.wireCapE1 & ~state.wireD;
    state.wireQ0 = state.wireCapX & state.wireCapG1;
    state.wireCapD1 = state.wireCapX & state.wireCapG1;
    state.wireF1 = state.wireCapG1 ^ state.wireF1;
    state.wireF1 = state.wireF1 & ~state.wireCapS0;
    // wireT1 and the next wireCapG1 hold the same value, wireCapX AND (wireD OR wireCapG1).
    // wireCapG1 is then XORed with wireD. Example: wireD=1100, wireCapG1=0010 and wireCapX=0110
    // give 1110, then 0110, then 1010.
    state.wireCapG1 = state.wireD | state.wireCapG1;
    state.wireT1 = state.wireCapX & state.wireCapG1;
    state.wireCapG1 = state.wireCapX & state.wireCapG1;
    state.wireCapG1 = state.wireD ^ state.wireCapG1;
    state.wireCapU0 = state.wireCapG1 ^ state.wireCapU0;
    // wireCapG1 becomes wireD AND NOT wireCapE1, so wireA0 below equals wireD AND wireCapE1.
    // Example: wireD=1100 and wireCapE1=1010 give 0100 and 1000.
    state.wireCapG1 = state.wireD & ~state.wireCapE1;
    state.wireQ0 = state.wireCapG1 ^ state.wireQ0;
    state.wireQ0 = state.wireCapS0 & state.wireQ0;
    state.wireQ0 = state.wireD ^ state.wireQ0;
    state.wireQ0 = state.wireCapP & state.wireQ0;
    state.wireCapF0 = state.wireCapX & ~state.wireCapG1;
    state.wireG = state.wireCapG1 & ~state.wireCapS0;
    state.wireA0 = state.wireD & ~state.wireCapG1;
    state.wireM2 = state.wireCapX & ~state.wireA0;
    state.wireL2 = state.wireCapX & ~state.wireCapG1;
    state.wireL2 = state.wireCapG1 ^ state.wireL2;
    state.wireN2 = state.wireCapS0 & ~state.wireL2;
    state.wireN2 = state.wireL2 ^ state.wireN2;
    state.wireN2 = state.wireCapP & state.wireN2;
    state.wireG = state.wireL2 ^ state.wireG;
    state.wireN0 = state.wireCapG1 ^ state.wireN0;
    state.wireN0 = state.wireCapP & ~state.wireN0;
    state.wireN0 = state.wireG ^ state.wireN0;
    state.wireN0 = state.wireF0 & ~state.wireN0;
    // Over four lines wireG becomes wireCapE1 OR (wireCapX AND NOT wireD). wireCapG1 reads
    // wireCapE1 OR wireD in the next line before wireG is overwritten. Example: wireCapE1=1000,
    // wireD=0100 and wireCapX=0110 give 1100, 0010 and finally 1010.
    state.wireG = state.wireCapE1 | state.wireD;
    state.wireCapG1 = state.wireG | state.wireCapS0;
    state.wireG = state.wireCapX & ~state.wireG;
    state.wireG = state.wireCapE1 ^ state.wireG;
    state.wireL2 = state.wireG & ~state.wireCapS0;
    state.wireL2 = state.wireCapE1 ^ state.wireL2;
    state.wireL2 = state.wireCapP & ~state.wireL2;
    // wireA0 reads wireO2 XOR wireCapS0 before the next line ORs wireCapS0 into wireO2.
    state.wireO2 = state.wireCapX & state.wireD;
    state.wireO2 = state.wireA0 ^ state.wireO2;
    state.wireA0 = state.wireO2 ^ state.wireCapS0;
    state.wireO2 = state.wireO2 | state.wireCapS0;
    state.wireP2 = state.wireCapX & state.wireD;
    state.wireP2 = state.wireCapE1 ^ state.wireP2;
    state.wireCapG1 = state.wireP2 ^ state.wireCapG1;
    state.wireCapG1 = state.wireCapP & ~state.wireCapG1;
    // wireH0 absorbs the old wireCapP1 before the next line redefines wireCapP1 as wireCapE1 XOR
    // wireD.
    state.wireH0 = state.wireH0 & ~state.wireD;
    state.wireH0 = state.wireCapP1 ^ state.wireH0;
    state.wireCapP1 = state.wireCapE1 ^ state.wireD;
    state.wireP2 = state.wireCapX & ~state.wireCapP1;
    state.wireP2 = state.wireCapS0 & state.wireP2;
    state.wireP2 = state.wireD ^ state.wireP2;
    state.wireP2 = state.wireCapP & ~state.wireP2;
    state.wireP2 = state.wireA0 ^ state.wireP2;
    state.wireA0 = state.wireCapP1 & ~state.wireCapS0;
    state.wireA0 = state.wireG ^ state.wireA0;
    state.wireA0 = state.wireCapP & state.wireA0;
    state.wireA0 = state.wireI0 ^ state.wireA0;
    state.wireA0 = state.wireF0 & ~state.wireA0;
    state.wireM2 = state.wireCapP1 ^ state.wireM2;
    state.wireO2 = state.wireM2 ^ state.wireO2;
    state.wireQ0 = state.wireO2 ^ state.wireQ0;
    state.wireCapF0 = state.wireCapP1 ^ state.wireCapF0;
    state.wireCapG1 = state.wireCapF0 ^ state.wireCapG1;
    state.wireCapG1 = state.wireCapG1 & state.wireF0;
    state.wireCapG1 = state.wireP2 ^ state.wireCapG1;
    // The preceding terms are folded into wireCapK. The lines down to wireCapS1 then split many
    // values by wireCapK and wireCapC1.
    state.wireCapK = state.wireCapG1 ^ state.wireCapK;
    state.wireK1 = state.wireCapK | state.wireK1;
    state.wireK1 = state.wireQ1 ^ state.wireK1;
    state.wireK1 = state.wireCapC1 & state.wireK1;
    state.wireCapR0 = state.wireCapK | state.wireCapR0;
    state.wireCapR0 = state.wireCapK0 ^ state.wireCapR0;
    state.wireCapK0 = state.wireCapK | state.wireB2;
    state.wireCapK0 = state.wireZ ^ state.wireCapK0;
    state.wireCapK0 = state.wireCapC1 & ~state.wireCapK0;
    state.wireY1 = state.wireCapK | state.wireY1;
    state.wireY1 = state.wireCapD0 ^ state.wireY1;
    state.wireCapW0 = state.wireCapK | state.wireCapW0;
    state.wireCapW0 = state.wireQ1 ^ state.wireCapW0;
    state.wireCapW0 = state.wireCapC1 & ~state.wireCapW0;
    state.wireCapW0 = state.wireY1 ^ state.wireCapW0;
    state.wireY1 = state.wireCapJ1 & ~state.wireCapK;
    state.wireY1 = state.wireW0 ^ state.wireY1;
    state.wireCapK0 = state.wireY1 ^ state.wireCapK0;
    state.wireX1 = state.wireX1 & ~state.wireCapK;
    state.wireX1 = state.wireS ^ state.wireX1;
    state.wireX1 = state.wireS1 | state.wireX1;
    state.wireY1 = state.wireCapK | state.wireS;
    state.wireY1 = state.wireU ^ state.wireY1;
    state.wireY1 = state.wireS1 & state.wireY1;
    state.wireCapD0 = state.wireCapK | state.wireCapD0;
    state.wireCapD0 = state.wireCapJ0 ^ state.wireCapD0;
    state.wireCapD0 = state.wireCapC1 & state.wireCapD0;
    state.wireCapJ0 = state.wireJ1 & ~state.wireCapK;
    state.wireCapJ0 = state.wireS ^ state.wireCapJ0;
    state.wireCapQ1 = state.wireCapK | state.wireCapQ1;
    state.wireCapQ1 = state.wireB2 ^ state.wireCapQ1;
    state.wireP1 = state.wireCapK | state.wireP1;
    state.wireP1 = state.wireU ^ state.wireP1;
    state.wireL = state.wireP1 ^ state.wireL;
    state.wireL = state.wireM & ~state.wireL;
    state.wireB2 = state.wireCapK | state.wireCapK1;
    state.wireB2 = state.wireCapZ1 ^ state.wireB2;
    state.wireU0 = state.wireB2 ^ state.wireU0;
    state.wireU0 = state.wireM & ~state.wireU0;
    state.wireCapC = state.wireB2 ^ state.wireCapC;
    // Over three lines wireB2 becomes wireCapT0 with some bits flipped: a bit flips where
    // wireCapC1 is set and wireCapT0 equals wireCapK. Example: wireCapT0=1100, wireCapK=1010 and
    // wireCapC1=1001 give 0110, then 1001, then 0101.
    state.wireB2 = state.wireCapT0 ^ state.wireCapK;
    state.wireB2 = state.wireCapC1 & ~state.wireB2;
    state.wireB2 = state.wireCapT0 ^ state.wireB2;
    state.wireCapT0 = state.wireCapK | state.wireS;
    state.wireCapT0 = state.wireE ^ state.wireCapT0;
    state.wireCapZ1 = state.wireCapT0 & ~state.wireS1;
    state.wireCapZ1 = state.wireE ^ state.wireCapZ1;
    state.wireCapZ1 = state.wireM & state.wireCapZ1;
    state.wireX1 = state.wireCapT0 ^ state.wireX1;
    state.wireU0 = state.wireX1 ^ state.wireU0;
    // wireX1 takes wireU0 AND wireU1 before the next line ORs wireU1 into wireU0.
    state.wireX1 = state.wireU0 & state.wireU1;
    state.wireU0 = state.wireU1 | state.wireU0;
    state.wireCapQ0 = state.wireCapQ0 & state.wireCapK;
    state.wireCapQ0 = state.wireCapC1 & ~state.wireCapQ0;
    state.wireCapQ0 = state.wireCapR0 ^ state.wireCapQ0;
    state.wireJ1 = state.wireJ1 & ~state.wireCapK;
    state.wireJ1 = state.wireCapK1 ^ state.wireJ1;
    state.wireJ1 = state.wireS1 | state.wireJ1;
    state.wireJ1 = state.wireCapJ0 ^ state.wireJ1;
    state.wireL = state.wireJ1 ^ state.wireL;
    // wireJ1 reads wireU1 OR wireL before the next line narrows wireL to wireL AND wireU1.
    state.wireJ1 = state.wireU1 | state.wireL;
    state.wireL = state.wireL & state.wireU1;
    // This line and the next give wireCapK AND NOT wireS. Example: wireCapK=1100 and wireS=1010
    // give 1110 and then 0100.
    state.wireCapJ0 = state.wireCapK | state.wireS;
    state.wireCapJ0 = state.wireS ^ state.wireCapJ0;
    state.wireS = state.wireCapJ0 | state.wireS1;
    state.wireS = state.wireP1 ^ state.wireS;
    state.wireCapZ1 = state.wireS ^ state.wireCapZ1;
    state.wireX1 = state.wireCapZ1 ^ state.wireX1;
    state.wireB0 = state.wireX1 ^ state.wireB0;
    state.wireU0 = state.wireCapZ1 ^ state.wireU0;
    state.wireL0 = state.wireU0 ^ state.wireL0;
    state.wireY1 = state.wireCapJ0 ^ state.wireY1;
    state.wireY1 = state.wireM & ~state.wireY1;
    state.wireY1 = state.wireCapC ^ state.wireY1;
    state.wireJ1 = state.wireY1 ^ state.wireJ1;
    state.wireX0 = state.wireJ1 ^ state.wireX0;
    state.wireL = state.wireY1 ^ state.wireL;
    state.wireL = state.wireL ^ state.wireCapX;
    state.wireO0 = state.wireCapK & ~state.wireO0;
    state.wireO0 = state.wireCapJ1 ^ state.wireO0;
    state.wireK1 = state.wireO0 ^ state.wireK1;
    state.wireN1 = state.wireN1 & ~state.wireCapK;
    state.wireN1 = state.wireO1 ^ state.wireN1;
    state.wireN1 = state.wireCapC1 & ~state.wireN1;
    state.wireCapJ1 = state.wireCapK | state.wireCapJ1;
    state.wireCapJ1 = state.wireE0 ^ state.wireCapJ1;
    state.wireCapD0 = state.wireCapJ1 ^ state.wireCapD0;
    state.wireCapS1 = state.wireCapS1 & ~state.wireCapK;
    state.wireCapS1 = state.wireCapC1 & ~state.wireCapS1;
    state.wireCapS1 = state.wireCapQ1 ^ state.wireCapS1;
    // wireT1 absorbs wireCapP1, and the chain then carries that term through wireF1, wireL2 and
    // wireA0 into wireB1. The new wireB1 drives the group that follows.
    state.wireT1 = state.wireCapP1 ^ state.wireT1;
    state.wireF1 = state.wireT1 ^ state.wireF1;
    state.wireL2 = state.wireF1 ^ state.wireL2;
    state.wireA0 = state.wireL2 ^ state.wireA0;
    state.wireB1 = state.wireA0 ^ state.wireB1;
    state.wireT0 = state.wireB1 ^ state.wireT0;
    state.wireT0 = state.wireT0 & ~state.wireC;
    // This line and the next give wireB1 OR wireCapK. The result is then limited by wireCapA.
    // Example: wireCapK=0110 and wireB1=0011 give 0100 and then 0111.
    state.wireA0 = state.wireK & ~state.wireB1;
    state.wireA0 = state.wireB1 ^ state.wireA0;
    state.wireA0 = state.wireCapA & state.wireA0;
    state.wireL2 = state.wireK & ~state.wireB1;
    state.wireF1 = state.wireCapI ^ state.wireB1;
    state.wireT1 = state.wireK & ~state.wireF1;
    state.wireCapQ1 = state.wireK & state.wireB1;
    state.wireCapJ1 = state.wireCapA & ~state.wireB1;
    state.wireO1 = state.wireCapI | state.wireB1;
    state.wireT0 = state.wireO1 ^ state.wireT0;
    state.wireT0 = state.wireCapA & state.wireT0;
    state.wireO0 = state.wireO1 & ~state.wireC;
    state.wireY1 = state.wireO1 ^ state.wireK;
    state.wireJ1 = state.wireK & state.wireO1;
    state.wireT1 = state.wireO1 ^ state.wireT1;
    state.wireT1 = state.wireC & ~state.wireT1;
    state.wireCapC = state.wireK & state.wireO1;
    state.wireCapC = state.wireB1 ^ state.wireCapC;
    state.wireCapC = state.wireC | state.wireCapC;
    state.wireCapC = state.wireY1 ^ state.wireCapC;
    state.wireY1 = state.wireK & ~state.wireO1;
    state.wireY1 = state.wireY1 & ~state.wireC;
    state.wireO1 = state.wireO1 & ~state.wireB1;
    state.wireL2 = state.wireO1 ^ state.wireL2;
    state.wireCapJ0 = state.wireC | state.wireL2;
    state.wireCapR = state.wireL2 ^ state.wireCapR;
    state.wireCapR = state.wireCapA & state.wireCapR;
    state.wireL2 = state.wireB1 & state.wireCapI;
    state.wireC2 = state.wireL2 ^ state.wireC2;
    state.wireC2 = state.wireC2 & ~state.wireC;
    state.wireC2 = state.wireO1 ^ state.wireC2;
    state.wireJ1 = state.wireL2 ^ state.wireJ1;
    state.wireO1 = state.wireC | state.wireJ1;
    state.wireS0 = state.wireL2 ^ state.wireS0;
    state.wireU0 = state.wireS0 & ~state.wireC;
    state.wireCapZ1 = state.wireC | state.wireS0;
    state.wireCapZ1 = state.wireCapA & ~state.wireCapZ1;
    state.wireCapZ1 = state.wireC2 ^ state.wireCapZ1;
    state.wireCapZ1 = state.wireCapF1 & ~state.wireCapZ1;
    state.wireC2 = state.wireS0 & ~state.wireC;
    state.wireC2 = state.wireL2 ^ state.wireC2;
    state.wireS0 = state.wireS0 & ~state.wireC;
    state.wireS0 = state.wireJ1 ^ state.wireS0;
    state.wireS0 = state.wireCapA & state.wireS0;
    state.wireS0 = state.wireT1 ^ state.wireS0;
    state.wireS0 = state.wireCapF1 & ~state.wireS0;
    // This line and the next give wireL2 AND NOT wireCapK, taken while wireL2 still holds wireB1
    // AND wireCapI.
    state.wireT1 = state.wireK & state.wireL2;
    state.wireT1 = state.wireL2 ^ state.wireT1;
    state.wireCapQ1 = state.wireL2 ^ state.wireCapQ1;
    state.wireCapJ0 = state.wireCapQ1 ^ state.wireCapJ0;
    state.wireCapJ1 = state.wireCapJ0 ^ state.wireCapJ1;
    state.wireS0 = state.wireCapJ1 ^ state.wireS0;
    state.wireCapN = state.wireS0 ^ state.wireCapN;
    // wireL2 is XORed with wireCapK in place only after the lines above have used its earlier
    // value.
    state.wireL2 = state.wireL2 ^ state.wireK;
    state.wireU0 = state.wireL2 ^ state.wireU0;
    state.wireU0 = state.wireCapA & ~state.wireU0;
    state.wireU0 = state.wireCapC ^ state.wireU0;
    state.wireCapC = state.wireL2 & ~state.wireC;
    state.wireCapC = state.wireT1 ^ state.wireCapC;
    state.wireCapC = state.wireCapA & state.wireCapC;
    state.wireCapC = state.wireC2 ^ state.wireCapC;
    state.wireCapC = state.wireCapF1 & ~state.wireCapC;
    state.wireCapC = state.wireU0 ^ state.wireCapC;
    // The chain ends in wireCapE1, which is read again much further down.
    state.wireCapE1 = state.wireCapC ^ state.wireCapE1;
    state.wireO0 = state.wireL2 ^ state.wireO0;
    state.wireT0 = state.wireO0 ^ state.wireT0;
    state.wireCapZ1 = state.wireT0 ^ state.wireCapZ1;
    state.wireCapT = state.wireCapZ1 ^ state.wireCapT;
    state.wireCapZ1 = state.wireB1 & ~state.wireCapI;
    state.wireT0 = state.wireK & state.wireCapZ1;
    state.wireT0 = state.wireCapI ^ state.wireT0;
    state.wireY1 = state.wireT0 ^ state.wireY1;
    state.wireCapR = state.wireY1 ^ state.wireCapR;
    state.wireCapR = state.wireCapF1 & state.wireCapR;
    state.wireCapZ1 = state.wireK & state.wireCapZ1;
    state.wireCapZ1 = state.wireF1 ^ state.wireCapZ1;
    state.wireO1 = state.wireCapZ1 ^ state.wireO1;
    state.wireA0 = state.wireO1 ^ state.wireA0;
    state.wireCapR = state.wireA0 ^ state.wireCapR;
    state.wireCapH = state.wireCapR ^ state.wireCapH;
    // wireCapX is XORed with both wireCapP1 and wireCapS0, then carried through wireN2 and wireN0
    // into wireO.
    state.wireCapX = state.wireCapP1 ^ state.wireCapX;
    state.wireCapX = state.wireCapX ^ state.wireCapS0;
    state.wireN2 = state.wireCapX ^ state.wireN2;
    state.wireN0 = state.wireN2 ^ state.wireN0;
    state.wireO = state.wireN0 ^ state.wireO;
    state.wireD1 = state.wireD1 & ~state.wireO;
    state.wireD1 = state.wireE0 ^ state.wireD1;
    state.wireN0 = state.wireD | state.wireCapB0;
    state.wireN0 = state.wireCapA1 ^ state.wireN0;
    state.wireN0 = state.wireCapY1 & ~state.wireN0;
    state.wireN0 = state.wireR ^ state.wireN0;
    state.wireN0 = state.wireN0 & ~state.wireZ1;
    state.wireCapB0 = state.wireD & ~state.wireCapB0;
    state.wireE2 = state.wireE2 & ~state.wireD;
    state.wireE2 = state.wireCapY1 & ~state.wireE2;
    state.wireE2 = state.wireH0 ^ state.wireE2;
    state.wireH0 = state.wireD & ~state.wireA2;
    state.wireH0 = state.wireCapM1 ^ state.wireH0;
    state.wireH0 = state.wireCapY1 & ~state.wireH0;
    state.wireJ2 = state.wireJ2 & ~state.wireD;
    state.wireCapR1 = state.wireJ2 ^ state.wireCapR1;
    state.wireCapR1 = state.wireZ1 | state.wireCapR1;
    state.wireG1 = state.wireD | state.wireG1;
    state.wireG1 = state.wireCapN0 ^ state.wireG1;
    state.wireCapI1 = state.wireG1 ^ state.wireCapI1;
    state.wireN0 = state.wireCapI1 ^ state.wireN0;
    // The cascade ends in wireCapQ, which masks the next several rebuilds.
    state.wireCapQ = state.wireN0 ^ state.wireCapQ;
    state.wireW1 = state.wireW1 & ~state.wireCapQ;
    state.wireW1 = state.wireCapH1 ^ state.wireW1;
    state.wireW1 = state.wireU1 | state.wireW1;
    state.wireCapX1 = state.wireCapX1 & ~state.wireCapQ;
    state.wireCapX1 = state.wireCapL1 ^ state.wireCapX1;
    state.wireCapW = state.wireCapQ | state.wireCapW;
    state.wireCapW = state.wireV0 ^ state.wireCapW;
    state.wireW1 = state.wireCapW ^ state.wireW1;
    // The new wireH is paired with wireCapN in the lines that follow. wireCapW and wireV0 both
    // become wireH AND NOT wireCapN, wireCapL1 is their AND and wireCapI1 is their XOR. Example:
    // wireH=1100 and wireCapN=1010 give 0100, 1000 and 0110.
    state.wireH = state.wireW1 ^ state.wireH;
    state.wireW1 = state.wireH | state.wireCapN;
    state.wireCapW = state.wireW1 & ~state.wireCapN;
    state.wireV0 = state.wireH & ~state.wireCapN;
    state.wireCapL1 = state.wireH & state.wireCapN;
    // wireCapN AND NOT (wireH AND wireCapN) reduces to wireCapN AND NOT wireH, the same value as
    // wireN0 in the next line.
    state.wireCapH1 = state.wireCapN & ~state.wireCapL1;
    state.wireN0 = state.wireCapN & ~state.wireH;
    state.wireCapI1 = state.wireH ^ state.wireCapN;
    // This line and the next give wireCapQ AND NOT wireY0. The result is then ORed with wireU1 and
    // folded into wireV.
    state.wireG1 = state.wireCapQ | state.wireY0;
    state.wireG1 = state.wireY0 ^ state.wireG1;
    state.wireG1 = state.wireU1 | state.wireG1;
    state.wireG1 = state.wireCapX1 ^ state.wireG1;
    state.wireV = state.wireG1 ^ state.wireV;
    state.wireM1 = state.wireM1 & ~state.wireCapQ;
    state.wireM1 = state.wireG0 ^ state.wireM1;
    state.wireM1 = state.wireU1 | state.wireM1;
    state.wireZ0 = state.wireCapQ | state.wireZ0;
    state.wireZ0 = state.wireI1 ^ state.wireZ0;
    // wireF2 is rebuilt and finally XORed with wireF0. wireZ0 and wireH2 read it immediately, and
    // the wireN1 block uses it later.
    state.wireF2 = state.wireCapQ | state.wireF2;
    state.wireF2 = state.wireH2 ^ state.wireF2;
    state.wireF2 = state.wireF2 & ~state.wireU1;
    state.wireF2 = state.wireZ0 ^ state.wireF2;
    state.wireF2 = state.wireF2 ^ state.wireF0;
    state.wireZ0 = state.wireF2 & state.wireL;
    state.wireH2 = state.wireL ^ state.wireF2;
    state.wireH2 = state.wireCapE1 & ~state.wireH2;
    state.wireR0 = state.wireR0 & ~state.wireCapQ;
    state.wireR0 = state.wireA1 ^ state.wireR0;
    state.wireM1 = state.wireR0 ^ state.wireM1;
    state.wireCapV = state.wireM1 ^ state.wireCapV;
    // wireM1 and wireR0 both start as wireCapV AND NOT wireCapN. XOR with wireCapN turns wireR0
    // into wireCapV OR wireCapN. Example: wireCapV=1100 and wireCapN=1010 give 0100 and then 1110.
    state.wireM1 = state.wireCapV & ~state.wireCapN;
    state.wireR0 = state.wireCapV & ~state.wireCapN;
    state.wireR0 = state.wireCapN ^ state.wireR0;
    state.wireA1 = state.wireCapV & state.wireCapN;
    state.wireD2 = state.wireD | state.wireD2;
    state.wireD2 = state.wireA2 ^ state.wireD2;
    state.wireCapJ = state.wireD2 ^ state.wireCapJ;
    state.wireCapR1 = state.wireCapJ ^ state.wireCapR1;
    // wireCapM is updated here. The block below combines it with wireCapE, wireC0, wireCapU,
    // wireCapC1, wireE0 and wireO.
    state.wireCapM = state.wireCapR1 ^ state.wireCapM;
    state.wireCapR1 = state.wireCapE & ~state.wireCapM;
    state.wireCapR1 = state.wireC0 | state.wireCapR1;
    state.wireCapJ = state.wireCapE & state.wireCapM;
    state.wireCapB1 = state.wireCapM ^ state.wireCapB1;
    state.wireCapB1 = state.wireC0 & state.wireCapB1;
    state.wireD2 = state.wireCapM ^ state.wireCapC1;
    state.wireD2 = state.wireD2 ^ state.wireO;
    state.wireA2 = state.wireE0 ^ state.wireCapM;
    state.wireI1 = state.wireCapC1 & ~state.wireA2;
    state.wireA2 = state.wireA2 ^ state.wireCapC1;
    state.wireG0 = state.wireCapC1 & ~state.wireCapM;
    state.wireG0 = state.wireCapM ^ state.wireG0;
    state.wireG1 = state.wireO & state.wireCapM;
    state.wireCapX1 = state.wireCapU | state.wireCapM;
    state.wireY0 = state.wireCapE & ~state.wireCapX1;
    state.wireJ2 = state.wireCapE & ~state.wireCapX1;
    state.wireCapM1 = state.wireCapC1 & ~state.wireCapM;
    state.wireR = state.wireE0 & ~state.wireCapM;
    state.wireCapA1 = state.wireCapC1 & state.wireR;
    state.wireCapA1 = state.wireO | state.wireCapA1;
    state.wireN2 = state.wireCapC1 & ~state.wireR;
    // This line and the next give wireR AND NOT wireCapC1. The result is then masked by wireO and
    // ORed with wireCapE.
    state.wireCapX = state.wireCapC1 & state.wireR;
    state.wireCapX = state.wireR ^ state.wireCapX;
    state.wireCapX = state.wireO & state.wireCapX;
    state.wireCapX = state.wireCapE | state.wireCapX;
    state.wireR = state.wireCapM | state.wireR;
    state.wireCapP1 = state.wireR ^ state.wireCapC1;
    state.wireCapP1 = state.wireO & state.wireCapP1;
    state.wireI1 = state.wireR ^ state.wireI1;
    state.wireR = state.wireCapE & state.wireCapM;
    state.wireR = state.wireCapX1 ^ state.wireR;
    state.wireCapR = state.wireCapU & state.wireCapM;
    state.wireCapR = state.wireCapE & state.wireCapR;
    state.wireCapR = state.wireCapM ^ state.wireCapR;
    state.wireA0 = state.wireCapU ^ state.wireCapM;
    state.wireO1 = state.wireCapE & state.wireA0;
    state.wireO1 = state.wireCapM ^ state.wireO1;
    state.wireCapZ1 = state.wireC0 & ~state.wireO1;
    state.wireO1 = state.wireC0 | state.wireO1;
    state.wireF1 = state.wireCapE & ~state.wireA0;
    state.wireY1 = state.wireF1 & ~state.wireC0;
    state.wireF1 = state.wireF1 & ~state.wireC0;
    state.wireF1 = state.wireCapR ^ state.wireF1;
    state.wireCapR = state.wireCapU & ~state.wireCapM;
    state.wireT0 = state.wireCapM | state.wireCapR;
    state.wireO0 = state.wireCapE & state.wireT0;
    state.wireCapX0 = state.wireT0 ^ state.wireCapX0;
    state.wireT0 = state.wireCapE & ~state.wireCapR;
    state.wireT0 = state.wireA0 ^ state.wireT0;
    state.wireP0 = state.wireCapR ^ state.wireP0;
    state.wireA0 = state.wireP0 & ~state.wireC0;
    state.wireA0 = state.wireT0 ^ state.wireA0;
    state.wireP0 = state.wireP0 ^ state.wireC0;
    state.wireJ2 = state.wireCapR ^ state.wireJ2;
    state.wireT0 = state.wireJ2 & ~state.wireC0;
    state.wireT0 = state.wireR ^ state.wireT0;
    state.wireJ2 = state.wireJ2 & ~state.wireC0;
    state.wireR = state.wireCapE & ~state.wireCapR;
    state.wireCapR = state.wireCapE & ~state.wireCapR;
    state.wireCapR = state.wireCapX1 ^ state.wireCapR;
    state.wireCapR = state.wireC0 | state.wireCapR;
    state.wireCapR = state.wireCapX0 ^ state.wireCapR;
    // wireCapX1 is wireCapM AND NOT wireCapU, so wireL2 in the next line is wireCapM AND wireCapU.
    state.wireCapX1 = state.wireCapM & ~state.wireCapU;
    state.wireL2 = state.wireCapM & ~state.wireCapX1;
    state.wireG2 = state.wireL2 ^ state.wireG2;
    state.wireCapW1 = state.wireG2 ^ state.wireCapW1;
    state.wireCapR1 = state.wireG2 ^ state.wireCapR1;
    state.wireO1 = state.wireL2 ^ state.wireO1;
    state.wireCapJ = state.wireL2 ^ state.wireCapJ;
    state.wireCapZ1 = state.wireCapJ ^ state.wireCapZ1;
    state.wireCapJ = state.wireC0 | state.wireCapJ;
    state.wireO0 = state.wireCapX1 ^ state.wireO0;
    state.wireY1 = state.wireO0 ^ state.wireY1;
    state.wireO0 = state.wireCapE & state.wireCapX1;
    state.wireO0 = state.wireO0 & ~state.wireC0;
    state.wireO0 = state.wireY0 ^ state.wireO0;
    state.wireR = state.wireCapX1 ^ state.wireR;
    state.wireJ2 = state.wireR ^ state.wireJ2;
    state.wireCapB1 = state.wireR ^ state.wireCapB1;
    // This line and the next give wireCapM OR wireCapE. The result is then masked by wireC0 and
    // XORed with wireCapX0.
    state.wireR = state.wireCapE & ~state.wireCapM;
    state.wireR = state.wireCapM ^ state.wireR;
    state.wireR = state.wireC0 & ~state.wireR;
    state.wireR = state.wireCapX0 ^ state.wireR;
    state.wireCapX0 = state.wireE0 & state.wireCapM;
    state.wireCapX1 = state.wireCapC1 & state.wireCapX0;
    state.wireCapV0 = state.wireCapX0 ^ state.wireCapV0;
    state.wireCapV0 = state.wireCapV0 & ~state.wireO;
    state.wireCapV0 = state.wireI1 ^ state.wireCapV0;
    state.wireCapV0 = state.wireCapV0 & ~state.wireCapE;
    state.wireN2 = state.wireCapX0 ^ state.wireN2;
    state.wireN2 = state.wireN2 & ~state.wireCapE;
    state.wireCapX0 = state.wireCapM | state.wireE0;
    state.wireCapM1 = state.wireCapX0 ^ state.wireCapM1;
    state.wireCapM1 = state.wireCapM1 | state.wireO;
    state.wireCapM1 = state.wireG0 ^ state.wireCapM1;
    state.wireI1 = state.wireCapX0 | state.wireCapE;
    state.wireI1 = state.wireCapX1 ^ state.wireI1;
    state.wireI1 = state.wireI1 & ~state.wireW;
    state.wireCapX1 = state.wireCapM & ~state.wireE0;
    state.wireY0 = state.wireCapC1 & ~state.wireCapX1;
    state.wireY0 = state.wireCapX0 ^ state.wireY0;
    state.wireN2 = state.wireY0 ^ state.wireN2;
    state.wireN2 = state.wireN2 | state.wireW;
    state.wireCapP1 = state.wireY0 ^ state.wireCapP1;
    state.wireCapX = state.wireCapP1 ^ state.wireCapX;
    state.wireCapP1 = state.wireCapC1 & ~state.wireCapX1;
    state.wireY0 = state.wireO & ~state.wireCapP1;
    state.wireY0 = state.wireG0 ^ state.wireY0;
    state.wireY0 = state.wireY0 & ~state.wireCapE;
    state.wireCapP1 = state.wireCapP1 & ~state.wireO;
    state.wireCapP1 = state.wireA2 ^ state.wireCapP1;
    state.wireY0 = state.wireCapP1 ^ state.wireY0;
    state.wireI1 = state.wireY0 ^ state.wireI1;
    // wireCapD takes the accumulated wireI1, and wireI1 is immediately reused as scratch for the
    // next chain.
    state.wireCapD = state.wireI1 ^ state.wireCapD;
    state.wireI1 = state.wireCapC1 & state.wireCapX1;
    state.wireI1 = state.wireCapE | state.wireI1;
    state.wireI1 = state.wireD1 ^ state.wireI1;
    state.wireI1 = state.wireW | state.wireI1;
    state.wireCapX1 = state.wireCapC1 & state.wireCapX1;
    state.wireCapX1 = state.wireE0 ^ state.wireCapX1;
    state.wireD1 = state.wireO & ~state.wireCapX1;
    state.wireD1 = state.wireE0 ^ state.wireD1;
    state.wireD1 = state.wireCapE | state.wireD1;
    state.wireD1 = state.wireD2 ^ state.wireD1;
    state.wireI1 = state.wireD1 ^ state.wireI1;
    state.wireI1 = state.wireI1 ^ state.wireCapS0;
    state.wireG1 = state.wireCapX1 ^ state.wireG1;
    state.wireG1 = state.wireG1 & ~state.wireCapE;
    state.wireG1 = state.wireCapM1 ^ state.wireG1;
    state.wireG1 = state.wireW | state.wireG1;
    state.wireG1 = state.wireCapX ^ state.wireG1;
    // The chain ends in wireD0, and wireG1 is then rebuilt from wireCapV AND NOT wireD0.
    state.wireD0 = state.wireG1 ^ state.wireD0;
    state.wireG1 = state.wireCapV & ~state.wireD0;
    state.wireG1 = state.wireL0 | state.wireG1;
    state.wireCapX = state.wireCapC1 & ~state.wireCapM;
    state.wireCapX = state.wireE0 ^ state.wireCapX;
    state.wireCapA1 = state.wireCapX ^ state.wireCapA1;
    state.wireCapV0 = state.wireCapA1 ^ state.wireCapV0;
    state.wireN2 = state.wireCapV0 ^ state.wireN2;
    // The cascade ends in wireCapZ, which is paired with wireF and wireCapH near the end.
    state.wireCapZ = state.wireN2 ^ state.wireCapZ;
    state.wireN2 = state.wireCapH | state.wireCapZ;
    state.wireCapN0 = state.wireD & ~state.wireCapN0;
    state.wireH0 = state.wireCapN0 ^ state.wireH0;
    state.wireH0 = state.wireZ1 | state.wireH0;
    state.wireH0 = state.wireE2 ^ state.wireH0;
    // wireY is updated here. It is used as the mask in the lines that follow, which rebuild
    // wireCapZ0, wireV1, wireCapC0, wireN, wireC1 and wireH1.
    state.wireY = state.wireH0 ^ state.wireY;
    state.wireCapZ0 = state.wireY & ~state.wireCapZ0;
    state.wireCapZ0 = state.wireB ^ state.wireCapZ0;
    state.wireV1 = state.wireY & state.wireV1;
    state.wireV1 = state.wireM0 ^ state.wireV1;
    state.wireCapC0 = state.wireY & ~state.wireCapC0;
    state.wireCapC0 = state.wireCapB ^ state.wireCapC0;
    state.wireCapC0 = state.wireC | state.wireCapC0;
    state.wireCapC0 = state.wireV1 ^ state.wireCapC0;
    state.wireCapL0 = state.wireCapC0 ^ state.wireCapL0;
    state.wireN = state.wireY & state.wireN;
    state.wireN = state.wireCapN1 ^ state.wireN;
    state.wireN = state.wireN & ~state.wireC;
    state.wireC1 = state.wireY & state.wireC1;
    state.wireC1 = state.wireH1 ^ state.wireC1;
    state.wireC1 = state.wireC | state.wireC1;
    state.wireH1 = state.wireY & ~state.wireCapA0;
    state.wireH1 = state.wireCapA0 ^ state.wireH1;
    state.wireH1 = state.wireH1 & ~state.wireC;
    state.wireH1 = state.wireCapZ0 ^ state.wireH1;
    // wireP absorbs the wireH1 chain and then feeds wireH1 and wireCapZ0.
    state.wireP = state.wireH1 ^ state.wireP;
    state.wireH1 = state.wireP & ~state.wireCapN;
    state.wireCapZ0 = state.wireCapI1 ^ state.wireP;
    state.wireCapO0 = state.wireY & state.wireCapO0;
    state.wireCapP0 = state.wireY & ~state.wireCapP0;
    state.wireCapP0 = state.wireCapM0 ^ state.wireCapP0;
    state.wireC1 = state.wireCapP0 ^ state.wireC1;
    state.wireT = state.wireC1 ^ state.wireT;
    state.wireCapV1 = state.wireY & ~state.wireCapV1;
    state.wireCapV1 = state.wireCapU1 ^ state.wireCapV1;
    state.wireN = state.wireCapV1 ^ state.wireN;
    // wireCapL is updated. The masks that follow combine it with wireCapD, wireV and wireB0.
    state.wireCapL = state.wireN ^ state.wireCapL;
    state.wireN = state.wireCapD ^ state.wireCapL;
    state.wireCapV1 = state.wireV | state.wireCapL;
    state.wireCapU1 = state.wireCapL & ~state.wireV;
    state.wireC1 = state.wireCapD & state.wireCapL;
    state.wireCapP0 = state.wireB0 & state.wireC1;
    state.wireCapM0 = state.wireV | state.wireCapL;
    // wireCapA0 is wireCapL AND NOT wireCapD, so wireCapN1 in the next line is wireCapL AND
    // wireCapD.
    state.wireCapA0 = state.wireCapL & ~state.wireCapD;
    state.wireCapN1 = state.wireCapL & ~state.wireCapA0;
    state.wireCapC0 = state.wireB0 & state.wireCapL;
    state.wireV1 = state.wireV | state.wireCapL;
    state.wireCapB = state.wireCapD | state.wireCapL;
    state.wireM0 = state.wireCapD & ~state.wireCapL;
    state.wireB = state.wireCapL | state.wireM0;
    state.wireCapH0 = state.wireD & ~state.wireCapH0;
    state.wireCapH0 = state.wireCapH0 & state.wireCapY1;
    state.wireCapH0 = state.wireCapB0 ^ state.wireCapH0;
    state.wireCapH0 = state.wireZ1 | state.wireCapH0;
    state.wireCapH0 = state.wireCapE0 ^ state.wireCapH0;
    // wireCapS absorbs the wireCapH0 chain and is then used to update wireN1, which is XORed with
    // wireD.
    state.wireCapS = state.wireCapH0 ^ state.wireCapS;
    state.wireN1 = state.wireCapS & ~state.wireN1;
    state.wireN1 = state.wireCapQ0 ^ state.wireN1;
    state.wireN1 = state.wireN1 ^ state.wireD;
    // The block down to wireCapM1 combines wireN1, wireL, wireF2, wireCapE1 and wireI1. Several
    // fields such as wireCapV0, wireE2 and wireD2 are reused as scratch many times, so each read
    // must stay between the writes it depends on.
    state.wireCapQ0 = state.wireN1 | state.wireL;
    state.wireCapH0 = state.wireF2 & ~state.wireCapQ0;
    state.wireCapE0 = state.wireCapQ0 & ~state.wireCapE1;
    state.wireCapB0 = state.wireCapQ0 ^ state.wireF2;
    state.wireCapB0 = state.wireCapB0 & state.wireCapE1;
    state.wireH0 = state.wireF2 & state.wireCapQ0;
    state.wireH0 = state.wireCapE1 & ~state.wireH0;
    state.wireH0 = state.wireF2 ^ state.wireH0;
    state.wireE2 = state.wireCapQ0 & ~state.wireL;
    state.wireCapN0 = state.wireF2 & ~state.wireE2;
    state.wireCapN0 = state.wireN1 ^ state.wireCapN0;
    state.wireCapN0 = state.wireCapN0 & state.wireCapE1;
    state.wireCapV0 = state.wireF2 & ~state.wireE2;
    state.wireCapH0 = state.wireE2 ^ state.wireCapH0;
    state.wireCapH0 = state.wireCapE1 & ~state.wireCapH0;
    state.wireE2 = state.wireF2 & ~state.wireCapQ0;
    state.wireCapA1 = state.wireF2 & state.wireN1;
    state.wireCapA1 = state.wireCapQ0 ^ state.wireCapA1;
    state.wireCapQ0 = state.wireL & ~state.wireN1;
    state.wireCapX = state.wireF2 & ~state.wireN1;
    state.wireCapX = state.wireL ^ state.wireCapX;
    state.wireCapX = state.wireCapE1 & ~state.wireCapX;
    state.wireCapM1 = state.wireN1 & state.wireCapE1;
    state.wireCapX1 = state.wireN1 & state.wireL;
    state.wireD1 = state.wireF2 & state.wireCapX1;
    state.wireD1 = state.wireCapE1 & ~state.wireD1;
    state.wireD2 = state.wireL & ~state.wireCapX1;
    state.wireY0 = state.wireCapE1 & ~state.wireD2;
    state.wireY0 = state.wireCapA1 ^ state.wireY0;
    state.wireY0 = state.wireI1 & ~state.wireY0;
    state.wireE2 = state.wireD2 ^ state.wireE2;
    state.wireE2 = state.wireCapE1 | state.wireE2;
    state.wireE2 = state.wireF2 ^ state.wireE2;
    state.wireY0 = state.wireE2 ^ state.wireY0;
    state.wireE2 = state.wireCapX1 ^ state.wireF2;
    state.wireD2 = state.wireE2 & state.wireCapE1;
    state.wireD2 = state.wireL ^ state.wireD2;
    state.wireD2 = state.wireI1 & state.wireD2;
    state.wireCapE0 = state.wireE2 ^ state.wireCapE0;
    state.wireCapV0 = state.wireCapX1 ^ state.wireCapV0;
    state.wireH2 = state.wireCapV0 ^ state.wireH2;
    state.wireCapV0 = state.wireF2 & ~state.wireN1;
    state.wireCapB0 = state.wireCapV0 ^ state.wireCapB0;
    state.wireCapB0 = state.wireI1 & ~state.wireCapB0;
    state.wireCapB0 = state.wireH0 ^ state.wireCapB0;
    state.wireH0 = state.wireF2 & state.wireN1;
    state.wireH0 = state.wireH0 & state.wireCapE1;
    state.wireD2 = state.wireH0 ^ state.wireD2;
    state.wireH0 = state.wireI1 & ~state.wireH0;
    state.wireCapV0 = state.wireN1 & ~state.wireL;
    state.wireCapX = state.wireCapV0 ^ state.wireCapX;
    state.wireCapX = state.wireI1 & state.wireCapX;
    state.wireCapX = state.wireH2 ^ state.wireCapX;
    state.wireCapV0 = state.wireF2 & state.wireCapV0;
    state.wireCapV0 = state.wireCapX1 ^ state.wireCapV0;
    state.wireH2 = state.wireCapE1 | state.wireCapV0;
    state.wireH2 = state.wireI1 & ~state.wireH2;
    state.wireH2 = state.wireCapE0 ^ state.wireH2;
    state.wireCapM1 = state.wireCapV0 ^ state.wireCapM1;
    state.wireCapM1 = state.wireI1 & ~state.wireCapM1;
    state.wireCapV0 = state.wireN1 ^ state.wireL;
    state.wireZ0 = state.wireCapV0 ^ state.wireZ0;
    state.wireD1 = state.wireZ0 ^ state.wireD1;
    state.wireH0 = state.wireD1 ^ state.wireH0;
    state.wireD1 = state.wireF2 & state.wireCapV0;
    state.wireD1 = state.wireCapX1 ^ state.wireD1;
    state.wireCapN0 = state.wireD1 ^ state.wireCapN0;
    state.wireCapN0 = state.wireCapN0 ^ state.wireI1;
    state.wireCapV0 = state.wireF2 & ~state.wireCapV0;
    state.wireCapV0 = state.wireCapQ0 ^ state.wireCapV0;
    state.wireCapH0 = state.wireCapV0 ^ state.wireCapH0;
    state.wireCapM1 = state.wireCapH0 ^ state.wireCapM1;
    state.wireCapW0 = state.wireCapW0 & state.wireCapS;
    state.wireCapW0 = state.wireK1 ^ state.wireCapW0;
    // wireF is updated here. The rest of this group splits wireF, wireCapZ and wireCapH into
    // masks.
    state.wireF = state.wireCapW0 ^ state.wireF;
    state.wireCapW0 = state.wireF & ~state.wireCapH;
    state.wireK1 = state.wireCapH | state.wireF;
    state.wireCapH0 = state.wireF ^ state.wireCapZ;
    state.wireCapV0 = state.wireCapH | state.wireCapH0;
    // This line and the next give wireCapH AND NOT wireCapH0. Example: wireCapH=1100 and
    // wireCapH0=1010 give 1110 and then 0100.
    state.wireCapQ0 = state.wireCapH | state.wireCapH0;
    state.wireCapQ0 = state.wireCapH0 ^ state.wireCapQ0;
    state.wireD1 = state.wireCapH0 ^ state.wireCapH;
    state.wireCapW0 = state.wireCapH0 ^ state.wireCapW0;
    state.wireCapH0 = state.wireCapZ & ~state.wireF;
    // This line and the next give wireCapH0 AND wireCapH.
    state.wireCapX1 = state.wireCapH0 & ~state.wireCapH;
    state.wireCapX1 = state.wireCapH0 ^ state.wireCapX1;
    state.wireZ0 = state.wireF & ~state.wireCapZ;
    state.wireCapE0 = state.wireZ0 & ~state.wireCapH;
    state.wireE2 = state.wireF & state.wireCapZ;
    // Because wireE2 is wireF AND wireCapZ, wireCapA1 is wireCapZ AND NOT wireF.
    state.wireCapA1 = state.wireCapZ & ~state.wireE2;
    state.wireCapP1 = state.wireCapH | state.wireCapA1;
    state.wireCapP1 = state.wireE2 ^ state.wireCapP1;
    // This line and the next give wireCapH AND NOT wireCapA1. The same shape appears again with
    // wireG2.
    state.wireA2 = state.wireCapH | state.wireCapA1;
    state.wireA2 = state.wireCapA1 ^ state.wireA2;
    state.wireG0 = state.wireCapH | state.wireCapA1;
    state.wireG0 = state.wireF ^ state.wireG0;
    state.wireCapX0 = state.wireE2 ^ state.wireCapH;
    state.wireL2 = state.wireE2 & ~state.wireCapH;
    state.wireG2 = state.wireCapZ | state.wireF;
    state.wireCapC = state.wireG2 & ~state.wireCapH;
    state.wireCapC = state.wireCapA1 ^ state.wireCapC;
    state.wireCapA1 = state.wireCapH | state.wireG2;
    state.wireCapA1 = state.wireG2 ^ state.wireCapA1;
    state.wireU0 = state.wireG2 & ~state.wireCapH;
    state.wireU0 = state.wireE2 ^ state.wireU0;
    state.wireN2 = state.wireG2 ^ state.wireN2;
    state.wireC2 = state.wireG2 & ~state.wireCapZ;
    state.wireT1 = state.wireCapH | state.wireC2;
    state.wireT1 = state.wireCapZ ^ state.wireT1;
    state.wireC2 = state.wireCapH | state.wireC2;
    state.wireC2 = state.wireZ0 ^ state.wireC2;
    state.wireCapV0 = state.wireG2 ^ state.wireCapV0;
    state.wireZ0 = state.wireF & ~state.wireCapH;
    state.wireZ0 = state.wireG2 ^ state.wireZ0;
    state.wireG2 = state.wireF & ~state.wireCapH;
    state.wireG2 = state.wireCapH0 ^ state.wireG2;
    state.wireB2 = state.wireCapS & state.wireB2;
    state.wireB2 = state.wireCapS1 ^ state.wireB2;
    // wireX absorbs the wireB2 chain. wireL1 is updated next and then split against wireCapE1.
    state.wireX = state.wireB2 ^ state.wireX;
    state.wireCapD0 = state.wireCapS & ~state.wireCapD0;
    state.wireCapD0 = state.wireCapK0 ^ state.wireCapD0;
    state.wireL1 = state.wireCapD0 ^ state.wireL1;
    // wireCapD0 is wireL1 AND NOT wireCapE1, so wireCapK0 equals wireL1 AND wireCapE1, the same
    // value wireB2 gets next.
    state.wireCapD0 = state.wireL1 & ~state.wireCapE1;
    state.wireCapK0 = state.wireL1 & ~state.wireCapD0;
    state.wireB2 = state.wireL1 & state.wireCapE1;
    state.wireCapS1 = state.wireCapE1 & ~state.wireL1;
    // wireCapS1 OR wireL1 reduces to wireCapE1 OR wireL1, the same value wireS0 gets in the
    // following line.
    state.wireCapH0 = state.wireCapS1 | state.wireL1;
    state.wireS0 = state.wireCapE1 | state.wireL1;
    state.wireCapJ1 = state.wireCapL0 & state.wireL1;
    state.wireCapS0 = state.wireD & ~state.wireCapS0;
    state.wireCapS0 = state.wireCapD1 ^ state.wireCapS0;
    state.wireCapS0 = state.wireCapP & ~state.wireCapS0;
    state.wireCapS0 = state.wireCapU0 ^ state.wireCapS0;
    state.wireCapS0 = state.wireF0 & state.wireCapS0;
    state.wireCapS0 = state.wireQ0 ^ state.wireCapS0;
    // wireA is updated from the wireCapS0 chain. The closing group combines it with wireCapG,
    // wireQ, wireI and wireY.
    state.wireA = state.wireCapS0 ^ state.wireA;
    state.wireT0 = state.wireA | state.wireT0;
    state.wireT0 = state.wireP0 ^ state.wireT0;
    state.wireO0 = state.wireA | state.wireO0;
    state.wireO0 = state.wireCapR1 ^ state.wireO0;
    state.wireY1 = state.wireY1 & ~state.wireA;
    state.wireY1 = state.wireCapW1 ^ state.wireY1;
    state.wireY1 = state.wireY1 & state.wireK0;
    state.wireCapR = state.wireA | state.wireCapR;
    state.wireCapR = state.wireJ2 ^ state.wireCapR;
    state.wireY1 = state.wireCapR ^ state.wireY1;
    state.wireR1 = state.wireY1 ^ state.wireR1;
    // wireY1 is wireA AND NOT wireCapG, so wireCapR in the next line becomes wireCapG OR wireA.
    state.wireY1 = state.wireA & ~state.wireCapG;
    state.wireCapR = state.wireCapG | state.wireY1;
    state.wireCapR = state.wireQ & state.wireCapR;
    state.wireCapR = state.wireA ^ state.wireCapR;
    state.wireCapY0 = state.wireCapR ^ state.wireCapY0;
    state.wireCapY0 = state.wireY & state.wireCapY0;
    state.wireJ2 = state.wireQ & state.wireY1;
    state.wireCapW1 = state.wireI & ~state.wireY1;
    // This line and the next give wireY1 AND NOT wireQ.
    state.wireCapR1 = state.wireQ & state.wireY1;
    state.wireCapR1 = state.wireY1 ^ state.wireCapR1;
    state.wireO1 = state.wireO1 & ~state.wireA;
    state.wireO1 = state.wireI2 ^ state.wireO1;
    state.wireO1 = state.wireK0 & ~state.wireO1;
    state.wireI2 = state.wireA | state.wireCapG;
    state.wireY1 = state.wireQ & ~state.wireI2;
    state.wireK2 = state.wireY1 ^ state.wireK2;
    state.wireCapO0 = state.wireK2 ^ state.wireCapO0;
    state.wireCapO0 = state.wireK0 & ~state.wireCapO0;
    state.wireCapO1 = state.wireI2 ^ state.wireCapO1;
    state.wireCapO1 = state.wireI & ~state.wireCapO1;
    state.wireI2 = state.wireI2 ^ state.wireQ;
    state.wireI2 = state.wireI & ~state.wireI2;
    // wireK2 is wireCapG AND NOT wireA, so wireP0 in the next line becomes wireCapG AND wireA.
    state.wireK2 = state.wireCapG & ~state.wireA;
    state.wireP0 = state.wireCapG & ~state.wireK2;
    state.wireCapI0 = state.wireP0 ^ state.wireCapI0;
    state.wireCapS0 = state.wireQ & state.wireK2;
    state.wireK2 = state.wireK2 ^ state.wireQ;
    state.wireQ0 = state.wireK2 & ~state.wireI;
    state.wireQ0 = state.wireY & ~state.wireQ0;
    state.wireCapW1 = state.wireK2 ^ state.wireCapW1;
    state.wireK2 = state.wireK2 & ~state.wireI;
    state.wireK2 = state.wireY1 ^ state.wireK2;
    state.wireK2 = state.wireY & state.wireK2;
    // This line and the next give wireA AND NOT wireQ.
    state.wireF0 = state.wireQ & state.wireA;
    state.wireF0 = state.wireA ^ state.wireF0;
    // The last steps fold wireA XOR wireCapG XOR wireQ, masked by wireI, together with wireCapR
    // into wireCapD1. The values left in all the written fields are the only output of transform.
    state.wireCapU0 = state.wireA ^ state.wireCapG;
    state.wireCapD1 = state.wireCapU0 ^ state.wireQ;
    state.wireCapD1 = state.wireCapD1 & state.wireI;
    state.wireCapD1 = state.wireCapD1 ^ state.wireCapR;
  }
}
