package com.dradevo.scratchcard;

public final class R {
    public static final class attr {
        /** The base color of the scratchcard. */
        public static final int card_color=0x7f0101d6;
        /** The radius of the scratchcard. */
        public static final int circle_radius=0x7f0101d7;
        /** The gap between scratchcard and bottom view. */
        public static final int card_gap=0x7f0101d8;
    }
    public static final class color {
        public static final int scratch_end_gradient=0x7f0f009d;
        public static final int scratch_start_gradient=0x7f0f009e;
    }
    public static final class drawable {
        public static final int ic_scratch_pattern=0x7f020184;
    }
    public static final class string {
        public static final int app_name=0x7f0900ba;
    }
    public static final class styleable {
        /** Attributes that can be used with a ScratchCard. */
        public static final int[] ScratchCard = {
            0x7f0101d6, 0x7f0101d7, 0x7f0101d8
        };
        /**
          <p>This symbol is the offset where the {@link R.attr#card_color}
          attribute's value can be found in the {@link #ScratchCard} array.
         */
        public static final int ScratchCard_card_color = 0;
        /**
          <p>This symbol is the offset where the {@link R.attr#circle_radius}
          attribute's value can be found in the {@link #ScratchCard} array.
         */
        public static final int ScratchCard_circle_radius = 1;
        /**
          <p>This symbol is the offset where the {@link R.attr#card_gap}
          attribute's value can be found in the {@link #ScratchCard} array.
         */
        public static final int ScratchCard_card_gap = 2;
    }
}
