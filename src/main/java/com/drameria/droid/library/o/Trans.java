/*
 * Maps each screen transition style to a pair of animation resource ids, with the enter animation
 * at index 0 and the exit animation at index 1.
 */
package com.drameria.droid.library.o;

import com.drameria.droid.library.R;

public enum Trans {
	SLIDE_LEFT{
		public int[] getEnterAndExitAnim() {
			return new int[] { R.anim.push_in_right_to_left,R.anim.push_out_right_to_left};
		}
	},
	SLIDE_RIGHT{
		public int[] getEnterAndExitAnim() {
			return new int[] { R.anim.push_in_left_to_right, R.anim.push_out_left_to_right };
		}
	},
	SLIDE_UP{
		public int[] getEnterAndExitAnim() {
			// Only the incoming view moves here; non_move keeps the outgoing one still, and
			// SLIDE_DOWN, SLIDE_UP_OUT and SHRINK_CENTER do the opposite.
			return new int[] { R.anim.push_in_bottom_to_top, R.anim.non_move };
		}
	},
	SLIDE_DOWN{
		public int[] getEnterAndExitAnim() {
			return new int[] { R.anim.non_move, R.anim.push_out_top_to_bottom, };
		}
	},
	SLIDE_UP_OUT{
		public int[] getEnterAndExitAnim() {
			return new int[] { R.anim.non_move, R.anim.push_out_bottom_to_top };
		}
	},
	FADE{
		public int[] getEnterAndExitAnim() {
			return new int[] { R.anim.fade_in, R.anim.fade_out };
		}
	},
	POP_CENTER{// 中间弹出
		@Override
		public int[] getEnterAndExitAnim() {
			return new int[] { R.anim.pop_center, R.anim.non_move };
		}
	},
	SHRINK_CENTER{//收缩
		@Override
		public int[] getEnterAndExitAnim() {
			return new int[] { R.anim.non_move, R.anim.shrink_center };
		}
	};
	/**
	 * Each constant builds a fresh two-element array on every call, so a caller may change the
	 * result without affecting later calls.
	 */
	public abstract int[]  getEnterAndExitAnim();
	
}
