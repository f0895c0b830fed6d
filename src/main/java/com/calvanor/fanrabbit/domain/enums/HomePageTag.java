/*
 * Home page tabs, each carrying an int value.
 */
package com.calvanor.fanrabbit.domain.enums;

public enum HomePageTag {

      /**
       * Each value equals the constant's ordinal, 0 to 4, so reordering the constants breaks that
       * match for any code relying on either.
       */
      HOME_INDEX_PAGE(0),
      HOME_TRADE_PAGE(1),
      HOME_POST_PAGE(2),
      HOME_TRIBE_PAGE(3),
      HOME_MINE_PAGE(4);

      private int mValue;

      HomePageTag(int value){
          this.mValue = value;
      }

      public int getValue(){
          return mValue;
      }
}
