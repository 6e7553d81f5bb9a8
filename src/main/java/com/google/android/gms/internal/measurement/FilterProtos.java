/*
 * Defines nested message classes for filter settings. StringFilter and NumericFilter hold match
 * settings, a Clause holds one of each plus a key and a negation flag, a Rule wraps one Clause, a
 * Group holds a list of Clauses, and a FilterSet holds lists of Rules and Groups. Each class keeps
 * a bitField0 whose bits record which fields are present, a shared DEFAULT_INSTANCE, and a PARSER
 * created lazily under a lock. Getters for nested message fields return the nested type's
 * DEFAULT_INSTANCE instead of null. Enum fields are stored as raw ints and mapped back through
 * forNumber, which falls back to an UNKNOWN constant. The builder setters write through private
 * setters on the message they wrap, and first call OooO0O0 when the oo0oOO0 flag is set.
 */
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class FilterProtos {
   /**
    * Holds a string match setting: the match type as a raw int, a value, a case flag and a list of
    * expression strings. Bits 1, 2 and 4 of bitField0 mark matchType, value and caseSensitive as
    * present. The expressions list has no presence bit, so only its size tells whether it holds
    * anything.
    */
   public static final class StringFilter extends oO00o0<FilterProtos.StringFilter, FilterProtos.StringFilter.Builder> implements oOO0Omegafit {
      /**
       * Created at most once, on the first case-5 request in brabelixOmegafito0. It is volatile so
       * that a thread reading it outside the lock sees a fully constructed parser.
       */
      private static volatile oOO0OOO<FilterProtos.StringFilter> PARSER;
      /**
       * This shared instance keeps every field at its initial value. It is handed to each Builder
       * constructor, to the static block call and to readers of unset nested fields, so it must
       * never be changed.
       */
      private static final FilterProtos.StringFilter DEFAULT_INSTANCE = new FilterProtos.StringFilter();
      private int bitField0;
      private int matchType;
      private String value = "";
      private boolean caseSensitive;
      private oO0Omegafito<String> expressions = oO00o0.brabelixOOoo0o();

      private StringFilter() {
      }

      public final boolean hasMatchType() {
         // Reads bit 1 only. getMatchType answers UNKNOWN_MATCH_TYPE both when this is false and
         // when the stored number is unrecognised, so this method is how callers tell "absent"
         // from "present but unknown".
         return (this.bitField0 & 1) != 0;
      }

      public final FilterProtos.StringFilter.MatchType getMatchType() {
         // Numbers outside 0..6 make forNumber return null, and that null is replaced by
         // UNKNOWN_MATCH_TYPE, so this method never returns null. For example, a stored 3 reads
         // back as ENDS_WITH, and a stored 9 reads back as UNKNOWN_MATCH_TYPE.
         FilterProtos.StringFilter.MatchType type = FilterProtos.StringFilter.MatchType.forNumber(this.matchType);
         return type == null ? FilterProtos.StringFilter.MatchType.UNKNOWN_MATCH_TYPE : type;
      }

      public final boolean hasValue() {
         return (this.bitField0 & 2) != 0;
      }

      public final String getValue() {
         // Returns the field's initial value when nothing was assigned. hasValue is the way to
         // separate that case from an explicit assignment of the same text.
         return this.value;
      }

      public final boolean hasCaseSensitive() {
         return (this.bitField0 & 4) != 0;
      }

      public final boolean getCaseSensitive() {
         // Gives false both when the flag is unset and when it is set to false. hasCaseSensitive
         // tells the two apart.
         return this.caseSensitive;
      }

      public final int getExpressionCount() {
         return this.expressions.size();
      }

      /**
       * Returns the stored list object itself, with no copy made here, so every caller shares the
       * same list with this message.
       */
      public final List<String> getExpressionList() {
         return this.expressions;
      }

      // Generated message operations, selected by index.
      @Override
      protected final Object brabelixOmegafito0(int methodToInvoke, Object arg0, Object arg1) {
         // Maps the caller's 1-based methodToInvoke through the oo0o0Oo table and switches on the
         // mapped value. A methodToInvoke of 0 gives index -1 and throws
         // ArrayIndexOutOfBoundsException. A mapped value outside 1..7 throws
         // UnsupportedOperationException.
         switch (oo0o0Oo.brabelix0Omegafitmegafito[methodToInvoke - 1]) {
            case 1:
               // Case 1 constructs a fresh message with every field at its declared initial value,
               // rather than returning DEFAULT_INSTANCE.
               return new FilterProtos.StringFilter();
            case 2:
               return new FilterProtos.StringFilter.Builder();
            case 3:
               // Case 3 puts the MatchType verifier third in this six-entry array and passes the
               // array, together with DEFAULT_INSTANCE, to oO00o0.brabelixOmegafitoOoO. The order
               // of entries is exactly what that call receives, so moving an entry changes its
               // input.
               Object[] objects = new Object[]{"", "", FilterProtos.StringFilter.MatchType.internalGetVerifier(), "", "", ""};
               return oO00o0.brabelixOmegafitoOoO(DEFAULT_INSTANCE, "", objects);
            case 4:
               return DEFAULT_INSTANCE;
            case 5:
               // Double-checked locking. The unlocked read skips synchronizing once PARSER exists.
               // The second read under the class lock stops two threads that both saw null from
               // each creating and storing a different parser.
               oOO0OOO<FilterProtos.StringFilter> parser = PARSER;
               if (parser == null) {
                  synchronized(FilterProtos.StringFilter.class) {
                     parser = PARSER;
                     if (parser == null) {
                        parser = new oO00o0.brabelix0Omegafitmegafito_2<>(DEFAULT_INSTANCE);
                        PARSER = parser;
                     }
                  }
               }

               return parser;
            case 6:
               // Case 6 returns the byte 1, boxed as a Byte. The result is the same for every
               // instance, whatever its field contents.
               return (byte)1;
            case 7:
               return null;
            default:
               throw new UnsupportedOperationException();
         }
      }

      /**
       * Returns the same shared object on every call, never a fresh message.
       */
      public static FilterProtos.StringFilter getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      static {
         // Runs once, when the class is initialised, and passes the class and DEFAULT_INSTANCE to
         // oO00o0.brabelixO00o0ooo. Static initialisers run in source order, so DEFAULT_INSTANCE
         // is already assigned by then.
         oO00o0.brabelixO00o0ooo(FilterProtos.StringFilter.class, DEFAULT_INSTANCE);
      }

      public static final class Builder extends oO00o0.brabelixOmegafit00Oo_2<FilterProtos.StringFilter, FilterProtos.StringFilter.Builder> implements oOO0Omegafit {
         private Builder() {
            // Each new Builder hands the shared DEFAULT_INSTANCE to its superclass constructor as
            // its starting message. This Builder declares no setters of its own.
            super(FilterProtos.StringFilter.DEFAULT_INSTANCE);
         }
      }

      /**
       * Each constant carries an explicit number that matches a case label in forNumber. A new
       * constant needs its own case there; otherwise forNumber returns null for it and
       * getMatchType reports UNKNOWN_MATCH_TYPE.
       */
      public static enum MatchType implements oOomegafito0 {
         UNKNOWN_MATCH_TYPE(0),
         REGEXP(1),
         BEGINS_WITH(2),
         ENDS_WITH(3),
         PARTIAL(4),
         EXACT(5),
         IN_LIST(6);

         private final int number;
         private static final oOomegafitOo<FilterProtos.StringFilter.MatchType> internalValueMap = new omegafitmegafit();

         /**
          * Returns the explicit number rather than ordinal(). The two coincide here only because
          * the constants are listed from 0 to 6 in order.
          */
         @Override
         public final int zza() {
            return this.number;
         }

         /**
          * The inverse of zza: returns the constant whose number equals value. Any other input,
          * including negative numbers, gives null.
          */
         public static FilterProtos.StringFilter.MatchType forNumber(int value) {
            switch(value) {
               case 0:
                  return UNKNOWN_MATCH_TYPE;
               case 1:
                  return REGEXP;
               case 2:
                  return BEGINS_WITH;
               case 3:
                  return ENDS_WITH;
               case 4:
                  return PARTIAL;
               case 5:
                  return EXACT;
               case 6:
                  return IN_LIST;
               default:
                  return null;
            }
         }

         /**
          * Returns the static field held in omegafit00O0. StringFilter's case 3 places this value
          * in the array it passes on.
          */
         public static oO0Omegafit internalGetVerifier() {
            return omegafit00O0.brabelix0Omegafitmegafito;
         }

         @Override
         public final String toString() {
            // Joins the enum class name, this constant's identity hash in hex, its number and its
            // name. The hash part is not fixed, but the tail is: for EXACT it reads " number=5
            // name=EXACT".
            return "" + FilterProtos.StringFilter.MatchType.class.getName() + "" + Integer.toHexString(System.identityHashCode(this)) + " number=" + this.number + " name=" + this.name() + "";
         }

         private MatchType(int value) {
            this.number = value;
         }
      }
   }

   /**
    * Holds a numeric comparison setting whose operands are strings: one value plus min and max
    * values, along with a negation flag. Bits 1, 2, 4, 8 and 16 of bitField0 mark comparisonType,
    * negated, value, minValue and maxValue as present.
    */
   public static final class NumericFilter extends oO00o0<FilterProtos.NumericFilter, FilterProtos.NumericFilter.Builder> implements oOO0Omegafit {
      private static volatile oOO0OOO<FilterProtos.NumericFilter> PARSER;
      private static final FilterProtos.NumericFilter DEFAULT_INSTANCE = new FilterProtos.NumericFilter();
      private int bitField0;
      private int comparisonType;
      private boolean negated;
      private String value = "";
      private String minValue = "";
      private String maxValue = "";

      private NumericFilter() {
      }

      public final boolean hasComparisonType() {
         return (this.bitField0 & 1) != 0;
      }

      public final FilterProtos.NumericFilter.ComparisonType getComparisonType() {
         // Numbers outside 0..4 map to UNKNOWN_COMPARISON_TYPE. For example, a stored 4 gives
         // BETWEEN, and a stored 7 gives UNKNOWN_COMPARISON_TYPE.
         FilterProtos.NumericFilter.ComparisonType type = FilterProtos.NumericFilter.ComparisonType.forNumber(this.comparisonType);
         return type == null ? FilterProtos.NumericFilter.ComparisonType.UNKNOWN_COMPARISON_TYPE : type;
      }

      public final boolean hasNegated() {
         return (this.bitField0 & 2) != 0;
      }

      public final boolean getNegated() {
         return this.negated;
      }

      public final boolean hasValue() {
         return (this.bitField0 & 4) != 0;
      }

      public final String getValue() {
         // The operands stay as text. Nothing in this class parses them into numbers, so malformed
         // text only shows up in whatever code reads them.
         return this.value;
      }

      public final boolean hasMinValue() {
         return (this.bitField0 & 8) != 0;
      }

      public final String getMinValue() {
         return this.minValue;
      }

      public final boolean hasMaxValue() {
         // Bit 16 is the fifth presence bit. Each of the three operand strings has its own bit, so
         // callers can tell which operands were actually supplied.
         return (this.bitField0 & 16) != 0;
      }

      public final String getMaxValue() {
         return this.maxValue;
      }

      // Generated message operations, selected by index.
      @Override
      protected final Object brabelixOmegafito0(int methodToInvoke, Object arg0, Object arg1) {
         // Dispatches the same way as StringFilter's version. Here case 3 builds a seven-entry
         // array with the ComparisonType verifier in third place.
         switch (oo0o0Oo.brabelix0Omegafitmegafito[methodToInvoke - 1]) {
            case 1:
               return new FilterProtos.NumericFilter();
            case 2:
               return new FilterProtos.NumericFilter.Builder();
            case 3:
               Object[] objects = new Object[]{"", "", FilterProtos.NumericFilter.ComparisonType.internalGetVerifier(), "", "", "", ""};
               return oO00o0.brabelixOmegafitoOoO(DEFAULT_INSTANCE, "", objects);
            case 4:
               return DEFAULT_INSTANCE;
            case 5:
               // The same double-checked lazy creation as in StringFilter, locked on
               // NumericFilter.class.
               oOO0OOO<FilterProtos.NumericFilter> parser = PARSER;
               if (parser == null) {
                  synchronized(FilterProtos.NumericFilter.class) {
                     parser = PARSER;
                     if (parser == null) {
                        parser = new oO00o0.brabelix0Omegafitmegafito_2<>(DEFAULT_INSTANCE);
                        PARSER = parser;
                     }
                  }
               }

               return parser;
            case 6:
               return (byte)1;
            case 7:
               return null;
            default:
               throw new UnsupportedOperationException();
         }
      }

      public static FilterProtos.NumericFilter getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      static {
         oO00o0.brabelixO00o0ooo(FilterProtos.NumericFilter.class, DEFAULT_INSTANCE);
      }

      /**
       * Numbers 0 to 4 map one-to-one onto the cases in forNumber. A new constant needs its own
       * case there, or it reads back as UNKNOWN_COMPARISON_TYPE.
       */
      public static enum ComparisonType implements oOomegafito0 {
         UNKNOWN_COMPARISON_TYPE(0),
         LESS_THAN(1),
         GREATER_THAN(2),
         EQUAL(3),
         BETWEEN(4);

         private final int number;
         private static final oOomegafitOo<FilterProtos.NumericFilter.ComparisonType> internalValueMap = new omegafitOOo();

         @Override
         public final int zza() {
            return this.number;
         }

         /**
          * Returns null for any number without a matching constant. getComparisonType turns that
          * null into UNKNOWN_COMPARISON_TYPE.
          */
         public static FilterProtos.NumericFilter.ComparisonType forNumber(int value) {
            switch(value) {
               case 0:
                  return UNKNOWN_COMPARISON_TYPE;
               case 1:
                  return LESS_THAN;
               case 2:
                  return GREATER_THAN;
               case 3:
                  return EQUAL;
               case 4:
                  return BETWEEN;
               default:
                  return null;
            }
         }

         public static oO0Omegafit internalGetVerifier() {
            // Returns the static field held in o0O0O00, which NumericFilter's case 3 places in its
            // array.
            return o0O0O00.brabelix0Omegafitmegafito;
         }

         @Override
         public final String toString() {
            return "" + FilterProtos.NumericFilter.ComparisonType.class.getName() + "" + Integer.toHexString(System.identityHashCode(this)) + " number=" + this.number + " name=" + this.name() + "";
         }

         private ComparisonType(int value) {
            this.number = value;
         }
      }

      /**
       * Declares no setters. It only ties NumericFilter to the base builder type and starts from
       * DEFAULT_INSTANCE.
       */
      public static final class Builder extends oO00o0.brabelixOmegafit00Oo_2<FilterProtos.NumericFilter, FilterProtos.NumericFilter.Builder> implements oOO0Omegafit {
         private Builder() {
            super(FilterProtos.NumericFilter.DEFAULT_INSTANCE);
         }
      }
   }

   /**
    * Pairs an optional StringFilter and an optional NumericFilter with a negation flag and a key.
    * Bits 1, 2, 4 and 8 of bitField0 mark stringFilter, numericFilter, negated and key. setKey is
    * the only setter in this class, and it sets bit 8.
    */
   public static final class Clause extends oO00o0<FilterProtos.Clause, FilterProtos.Clause.Builder> implements oOO0Omegafit {
      private static volatile oOO0OOO<FilterProtos.Clause> PARSER;
      private static final FilterProtos.Clause DEFAULT_INSTANCE = new FilterProtos.Clause();
      private int bitField0;
      private FilterProtos.StringFilter stringFilter;
      private FilterProtos.NumericFilter numericFilter;
      private boolean negated;
      private String key = "";

      private Clause() {
      }

      public final boolean hasStringFilter() {
         return (this.bitField0 & 1) != 0;
      }

      public final FilterProtos.StringFilter getStringFilter() {
         // A null field reads as StringFilter's shared default instance, so this never returns
         // null. hasStringFilter, not a null check on the result, tells whether a filter was set.
         FilterProtos.StringFilter result = this.stringFilter;
         if (result == null) {
            FilterProtos.StringFilter defaultFilter = FilterProtos.StringFilter.getDefaultInstance();
            result = defaultFilter;
         }

         return result;
      }

      public final boolean hasNumericFilter() {
         return (this.bitField0 & 2) != 0;
      }

      public final FilterProtos.NumericFilter getNumericFilter() {
         // Works the same way for the numeric filter: null becomes NumericFilter's default
         // instance, and hasNumericFilter reports whether one was set.
         FilterProtos.NumericFilter result = this.numericFilter;
         if (result == null) {
            FilterProtos.NumericFilter defaultFilter = FilterProtos.NumericFilter.getDefaultInstance();
            result = defaultFilter;
         }

         return result;
      }

      public final boolean hasNegated() {
         return (this.bitField0 & 4) != 0;
      }

      public final boolean getNegated() {
         return this.negated;
      }

      public final boolean hasKey() {
         return (this.bitField0 & 8) != 0;
      }

      public final String getKey() {
         return this.key;
      }

      private final void setKey(String value) {
         // getClass() throws NullPointerException on a null value before bitField0 or key change.
         // A null key therefore leaves the message exactly as it was.
         value.getClass();
         // Sets bit 8 so that hasKey reports true even when the new value equals the field's
         // initial value.
         this.bitField0 |= 8;
         this.key = value;
      }

      // Generated message operations, selected by index.
      @Override
      protected final Object brabelixOmegafito0(int methodToInvoke, Object arg0, Object arg1) {
         // Case 3 here passes a five-entry array of strings with no verifier or class entry. The
         // rest of the dispatch matches StringFilter's.
         switch (oo0o0Oo.brabelix0Omegafitmegafito[methodToInvoke - 1]) {
            case 1:
               return new FilterProtos.Clause();
            case 2:
               return new FilterProtos.Clause.Builder();
            case 3:
               Object[] objects = new Object[]{"", "", "", "", ""};
               return oO00o0.brabelixOmegafitoOoO(DEFAULT_INSTANCE, "", objects);
            case 4:
               return DEFAULT_INSTANCE;
            case 5:
               oOO0OOO<FilterProtos.Clause> parser = PARSER;
               if (parser == null) {
                  synchronized(FilterProtos.Clause.class) {
                     parser = PARSER;
                     if (parser == null) {
                        parser = new oO00o0.brabelix0Omegafitmegafito_2<>(DEFAULT_INSTANCE);
                        PARSER = parser;
                     }
                  }
               }

               return parser;
            case 6:
               return (byte)1;
            case 7:
               return null;
            default:
               throw new UnsupportedOperationException();
         }
      }

      public static FilterProtos.Clause getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      static {
         oO00o0.brabelixO00o0ooo(FilterProtos.Clause.class, DEFAULT_INSTANCE);
      }

      public static final class Builder extends oO00o0.brabelixOmegafit00Oo_2<FilterProtos.Clause, FilterProtos.Clause.Builder> implements oOO0Omegafit {
         public final FilterProtos.Clause.Builder setKey(String value) {
            // When oo0oOO0 is set, OooO0O0 runs before the write and the flag is then cleared, so
            // that call happens at most once until something sets the flag again. The key is
            // written afterwards through the private setter on the message in o00O0Oo0, which
            // throws on null.
            if (this.oo0oOO0) {
               this.OooO0O0();
               this.oo0oOO0 = false;
            }

            ((FilterProtos.Clause)this.o00O0Oo0).setKey(value);
            // Returns this builder so that calls can be chained.
            return this;
         }

         private Builder() {
            super(FilterProtos.Clause.DEFAULT_INSTANCE);
         }
      }
   }

   /**
    * Holds a priority, a key, match-all, negated and enabled flags, and a single Clause. Of the
    * presence bits, the code here reads bit 1 for priority and bit 32 for enabled, and sets bit 2
    * for key.
    */
   public static final class Rule extends oO00o0<FilterProtos.Rule, FilterProtos.Rule.Builder> implements oOO0Omegafit {
      private static volatile oOO0OOO<FilterProtos.Rule> PARSER;
      private static final FilterProtos.Rule DEFAULT_INSTANCE = new FilterProtos.Rule();
      private int bitField0;
      private int priority;
      private String key = "";
      private boolean matchAll;
      private boolean negated;
      private boolean enabled;
      private FilterProtos.Clause clause;

      private Rule() {
      }

      public static FilterProtos.Rule.Builder newBuilder() {
         // Asks DEFAULT_INSTANCE for a builder through brabelixO0o0Oo and casts the result. The
         // cast depends on that call returning a Rule.Builder; anything else fails with
         // ClassCastException.
         return (FilterProtos.Rule.Builder)DEFAULT_INSTANCE.brabelixO0o0Oo();
      }

      private final void setKey(String value) {
         // A null value throws here, before bit 2 or the key field change.
         value.getClass();
         this.bitField0 |= 2;
         this.key = value;
      }

      public final boolean hasPriority() {
         return (this.bitField0 & 1) != 0;
      }

      public final int getPriority() {
         return this.priority;
      }

      public final String getKey() {
         return this.key;
      }

      public final FilterProtos.Clause getClause() {
         // A null clause reads as Clause's shared default instance, so chained reads such as
         // getClause().getKey() never meet a null.
         FilterProtos.Clause result = this.clause;
         if (result == null) {
            FilterProtos.Clause defaultClause = FilterProtos.Clause.getDefaultInstance();
            result = defaultClause;
         }

         return result;
      }

      public final boolean getMatchAll() {
         return this.matchAll;
      }

      public final boolean getNegated() {
         return this.negated;
      }

      public final boolean hasEnabled() {
         return (this.bitField0 & 32) != 0;
      }

      public final boolean getEnabled() {
         return this.enabled;
      }

      // Generated message operations, selected by index.
      @Override
      protected final Object brabelixOmegafito0(int methodToInvoke, Object arg0, Object arg1) {
         // Case 3 passes a seven-entry array that holds only strings. The rest of the dispatch
         // follows the same pattern as the other classes.
         switch (oo0o0Oo.brabelix0Omegafitmegafito[methodToInvoke - 1]) {
            case 1:
               return new FilterProtos.Rule();
            case 2:
               return new FilterProtos.Rule.Builder();
            case 3:
               Object[] objects = new Object[]{"", "", "", "", "", "", ""};
               return oO00o0.brabelixOmegafitoOoO(DEFAULT_INSTANCE, "", objects);
            case 4:
               return DEFAULT_INSTANCE;
            case 5:
               oOO0OOO<FilterProtos.Rule> parser = PARSER;
               if (parser == null) {
                  synchronized(FilterProtos.Rule.class) {
                     parser = PARSER;
                     if (parser == null) {
                        parser = new oO00o0.brabelix0Omegafitmegafito_2<>(DEFAULT_INSTANCE);
                        PARSER = parser;
                     }
                  }
               }

               return parser;
            case 6:
               return (byte)1;
            case 7:
               return null;
            default:
               throw new UnsupportedOperationException();
         }
      }

      static {
         oO00o0.brabelixO00o0ooo(FilterProtos.Rule.class, DEFAULT_INSTANCE);
      }

      public static final class Builder extends oO00o0.brabelixOmegafit00Oo_2<FilterProtos.Rule, FilterProtos.Rule.Builder> implements oOO0Omegafit {
         public final FilterProtos.Rule.Builder setKey(String value) {
            // Follows the same sequence as Clause.Builder.setKey: run OooO0O0 if oo0oOO0 is set
            // and clear the flag, then write through Rule's private setKey.
            if (this.oo0oOO0) {
               this.OooO0O0();
               this.oo0oOO0 = false;
            }

            ((FilterProtos.Rule)this.o00O0Oo0).setKey(value);
            return this;
         }

         private Builder() {
            super(FilterProtos.Rule.DEFAULT_INSTANCE);
         }
      }
   }

   /**
    * Holds a name, an id, a list of Clauses, one NumericFilter and several flags. The code here
    * reads bit 1 for groupId, bit 8 for numericFilter and bit 64 for required, and sets bit 2 for
    * name.
    */
   public static final class Group extends oO00o0<FilterProtos.Group, FilterProtos.Group.Builder> implements oOO0Omegafit {
      private static volatile oOO0OOO<FilterProtos.Group> PARSER;
      private static final FilterProtos.Group DEFAULT_INSTANCE = new FilterProtos.Group();
      private int bitField0;
      private String name = "";
      private int groupId;
      private oO0Omegafito<FilterProtos.Clause> clauses;
      private boolean flag;
      private FilterProtos.NumericFilter numericFilter;
      private boolean required;
      private boolean matchAll;
      private boolean enabled;

      private Group() {
         // clauses starts as the list returned by oO00o0.brabelixOOoo0o(). setClauses may later
         // replace it with a different list object.
         this.clauses = oO00o0.brabelixOOoo0o();
      }

      private final void setName(String value) {
         value.getClass();
         this.bitField0 |= 2;
         this.name = value;
      }

      public final boolean hasGroupId() {
         return (this.bitField0 & 1) != 0;
      }

      public final String getName() {
         return this.name;
      }

      public final int getGroupId() {
         return this.groupId;
      }

      public final List<FilterProtos.Clause> getClausesList() {
         return this.clauses;
      }

      public final int getClausesCount() {
         return this.clauses.size();
      }

      public final FilterProtos.Clause getClauses(int index) {
         // index must lie within 0..getClausesCount()-1. Out-of-range indexes behave as the list's
         // own get does.
         return (FilterProtos.Clause)this.clauses.get(index);
      }

      private final void setClauses(int index, FilterProtos.Clause clause) {
         // Rejects a null clause with NullPointerException before the list is touched.
         clause.getClass();
         oO0Omegafito<FilterProtos.Clause> clauses = this.clauses;
         // If zza() returns false for the current list, the field is first replaced with
         // oO00o0.brabelixOmegafitOOo(clauses) and the write goes to that replacement. Otherwise
         // the current list is written in place. List.set replaces an element at an existing
         // position, so index must already exist.
         if (!clauses.zza()) {
            this.clauses = oO00o0.brabelixOmegafitOOo(clauses);
         }

         this.clauses.set(index, clause);
      }

      public final boolean hasNumericFilter() {
         return (this.bitField0 & 8) != 0;
      }

      public final FilterProtos.NumericFilter getNumericFilter() {
         // A null numericFilter reads as NumericFilter's shared default, and hasNumericFilter
         // reports whether one was set.
         FilterProtos.NumericFilter result = this.numericFilter;
         if (result == null) {
            FilterProtos.NumericFilter defaultFilter = FilterProtos.NumericFilter.getDefaultInstance();
            result = defaultFilter;
         }

         return result;
      }

      public final boolean getMatchAll() {
         return this.matchAll;
      }

      public final boolean getEnabled() {
         return this.enabled;
      }

      public final boolean getRequired() {
         return this.required;
      }

      public final boolean hasRequired() {
         // Bit 64 is the seventh presence bit. getRequired alone cannot tell an unset flag from an
         // explicit false.
         return (this.bitField0 & 64) != 0;
      }

      // Generated message operations, selected by index.
      @Override
      protected final Object brabelixOmegafito0(int methodToInvoke, Object arg0, Object arg1) {
         // Case 3 here passes a ten-entry array with Clause.class in fifth place, next to the
         // string entries.
         switch (oo0o0Oo.brabelix0Omegafitmegafito[methodToInvoke - 1]) {
            case 1:
               return new FilterProtos.Group();
            case 2:
               return new FilterProtos.Group.Builder();
            case 3:
               Object[] objects = new Object[]{"", "", "", "", FilterProtos.Clause.class, "", "", "", "", ""};
               return oO00o0.brabelixOmegafitoOoO(DEFAULT_INSTANCE, "", objects);
            case 4:
               return DEFAULT_INSTANCE;
            case 5:
               oOO0OOO<FilterProtos.Group> parser = PARSER;
               if (parser == null) {
                  synchronized(FilterProtos.Group.class) {
                     parser = PARSER;
                     if (parser == null) {
                        parser = new oO00o0.brabelix0Omegafitmegafito_2<>(DEFAULT_INSTANCE);
                        PARSER = parser;
                     }
                  }
               }

               return parser;
            case 6:
               return (byte)1;
            case 7:
               return null;
            default:
               throw new UnsupportedOperationException();
         }
      }

      public static FilterProtos.Group.Builder newBuilder() {
         // Obtains a builder from DEFAULT_INSTANCE and casts it, the same way Rule.newBuilder
         // does.
         return (FilterProtos.Group.Builder)DEFAULT_INSTANCE.brabelixO0o0Oo();
      }

      static {
         oO00o0.brabelixO00o0ooo(FilterProtos.Group.class, DEFAULT_INSTANCE);
      }

      public static final class Builder extends oO00o0.brabelixOmegafit00Oo_2<FilterProtos.Group, FilterProtos.Group.Builder> implements oOO0Omegafit {
         public final FilterProtos.Clause getClauses(int index) {
            // Reads go straight to the message in o00O0Oo0 without the oo0oOO0 check, so they see
            // whatever that message holds right now.
            return ((FilterProtos.Group)this.o00O0Oo0).getClauses(index);
         }

         public final int getClausesCount() {
            return ((FilterProtos.Group)this.o00O0Oo0).getClausesCount();
         }

         public final FilterProtos.Group.Builder setClauses(int index, FilterProtos.Clause value) {
            // Uses the same flag handling as setName below. The index must already exist, because
            // the message's setClauses replaces an element rather than appending one.
            if (this.oo0oOO0) {
               this.OooO0O0();
               this.oo0oOO0 = false;
            }

            ((FilterProtos.Group)this.o00O0Oo0).setClauses(index, value);
            return this;
         }

         public final FilterProtos.Group.Builder setName(String value) {
            // Runs OooO0O0 at most once per raised oo0oOO0 flag, then writes through Group's
            // private setName, which throws on null and sets bit 2.
            if (this.oo0oOO0) {
               this.OooO0O0();
               this.oo0oOO0 = false;
            }

            ((FilterProtos.Group)this.o00O0Oo0).setName(value);
            return this;
         }

         public final String getName() {
            return ((FilterProtos.Group)this.o00O0Oo0).getName();
         }

         private Builder() {
            super(FilterProtos.Group.DEFAULT_INSTANCE);
         }
      }
   }

   /**
    * Top-level container holding a list of Rules, a list of Groups, a version number and two
    * flags. Of bitField0, only bit 1, for version, is read here.
    */
   public static final class FilterSet extends oO00o0<FilterProtos.FilterSet, FilterProtos.FilterSet.Builder> implements oOO0Omegafit {
      private static volatile oOO0OOO<FilterProtos.FilterSet> PARSER;
      private static final FilterProtos.FilterSet DEFAULT_INSTANCE = new FilterProtos.FilterSet();
      private int bitField0;
      private oO0Omegafito<FilterProtos.Rule> rules;
      private int version;
      private oO0Omegafito<FilterProtos.Group> groups;
      private boolean enabled;
      private boolean negated;

      private FilterSet() {
         // Both lists start from oO00o0.brabelixOOoo0o(). On a write, a list is replaced first
         // whenever its zza() reports false, as setRules and setGroups show.
         this.rules = oO00o0.brabelixOOoo0o();
         this.groups = oO00o0.brabelixOOoo0o();
      }

      public final List<FilterProtos.Rule> getRulesList() {
         return this.rules;
      }

      public final int getRulesCount() {
         return this.rules.size();
      }

      public final FilterProtos.Rule getRules(int index) {
         return (FilterProtos.Rule)this.rules.get(index);
      }

      private final void setRules(int index, FilterProtos.Rule rule) {
         rule.getClass();
         oO0Omegafito<FilterProtos.Rule> rules = this.rules;
         // Uses the same replace-then-set step as Group.setClauses. The Rule has already been
         // null-checked, and index must already exist in the list.
         if (!rules.zza()) {
            this.rules = oO00o0.brabelixOmegafitOOo(rules);
         }

         this.rules.set(index, rule);
      }

      public final List<FilterProtos.Group> getGroupsList() {
         return this.groups;
      }

      public final int getGroupsCount() {
         return this.groups.size();
      }

      public final FilterProtos.Group getGroups(int index) {
         return (FilterProtos.Group)this.groups.get(index);
      }

      private final void setGroups(int index, FilterProtos.Group group) {
         group.getClass();
         oO0Omegafito<FilterProtos.Group> groups = this.groups;
         // Applies the same step to the groups list, with its own field, so replacing one list
         // never touches the other.
         if (!groups.zza()) {
            this.groups = oO00o0.brabelixOmegafitOOo(groups);
         }

         this.groups.set(index, group);
      }

      public final boolean hasVersion() {
         return (this.bitField0 & 1) != 0;
      }

      /**
       * Returns 0 when unset. hasVersion tells that apart from an explicit 0.
       */
      public final int getVersion() {
         return this.version;
      }

      // Generated message operations, selected by index.
      @Override
      protected final Object brabelixOmegafito0(int methodToInvoke, Object arg0, Object arg1) {
         // Case 3 here passes an eight-entry array that carries Rule.class fourth and Group.class
         // sixth.
         switch (oo0o0Oo.brabelix0Omegafitmegafito[methodToInvoke - 1]) {
            case 1:
               return new FilterProtos.FilterSet();
            case 2:
               return new FilterProtos.FilterSet.Builder();
            case 3:
               Object[] objects = new Object[]{"", "", "", FilterProtos.Rule.class, "", FilterProtos.Group.class, "", ""};
               return oO00o0.brabelixOmegafitoOoO(DEFAULT_INSTANCE, "", objects);
            case 4:
               return DEFAULT_INSTANCE;
            case 5:
               oOO0OOO<FilterProtos.FilterSet> parser = PARSER;
               if (parser == null) {
                  synchronized(FilterProtos.FilterSet.class) {
                     parser = PARSER;
                     if (parser == null) {
                        parser = new oO00o0.brabelix0Omegafitmegafito_2<>(DEFAULT_INSTANCE);
                        PARSER = parser;
                     }
                  }
               }

               return parser;
            case 6:
               return (byte)1;
            case 7:
               return null;
            default:
               throw new UnsupportedOperationException();
         }
      }

      static {
         oO00o0.brabelixO00o0ooo(FilterProtos.FilterSet.class, DEFAULT_INSTANCE);
      }

      public static final class Builder extends oO00o0.brabelixOmegafit00Oo_2<FilterProtos.FilterSet, FilterProtos.FilterSet.Builder> implements oOO0Omegafit {
         public final FilterProtos.FilterSet.Builder setRules(int index, FilterProtos.Rule.Builder ruleBuilder) {
            // The oo0oOO0 handling runs before ruleBuilder is used. A null ruleBuilder therefore
            // throws only after OooO0O0 may already have run and the flag been cleared. The
            // builder is then turned into a Rule by brabelixOmegafit0Oo, cast through oO00o0, and
            // stored at index.
            if (this.oo0oOO0) {
               this.OooO0O0();
               this.oo0oOO0 = false;
            }

            ((FilterProtos.FilterSet)this.o00O0Oo0).setRules(index, (FilterProtos.Rule)(oO00o0)ruleBuilder.brabelixOmegafit0Oo());
            return this;
         }

         public final int getRulesCount() {
            return ((FilterProtos.FilterSet)this.o00O0Oo0).getRulesCount();
         }

         public final FilterProtos.FilterSet.Builder setGroups(int index, FilterProtos.Group.Builder groupBuilder) {
            // Handles the group builder the same way: the flag step comes first, then
            // brabelixOmegafit0Oo produces the Group that is stored at index.
            if (this.oo0oOO0) {
               this.OooO0O0();
               this.oo0oOO0 = false;
            }

            ((FilterProtos.FilterSet)this.o00O0Oo0).setGroups(index, (FilterProtos.Group)(oO00o0)groupBuilder.brabelixOmegafit0Oo());
            return this;
         }

         public final FilterProtos.Rule getRules(int index) {
            // Reads through to the wrapped message without touching oO00o0, so the result reflects
            // any earlier setRules call.
            return ((FilterProtos.FilterSet)this.o00O0Oo0).getRules(index);
         }

         public final int getGroupsCount() {
            return ((FilterProtos.FilterSet)this.o00O0Oo0).getGroupsCount();
         }

         public final FilterProtos.Group getGroups(int index) {
            return ((FilterProtos.FilterSet)this.o00O0Oo0).getGroups(index);
         }

         private Builder() {
            // Starts each FilterSet builder from the shared DEFAULT_INSTANCE, just like the other
            // builders in this file.
            super(FilterProtos.FilterSet.DEFAULT_INSTANCE);
         }
      }
   }
}
