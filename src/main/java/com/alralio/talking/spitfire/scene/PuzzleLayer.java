/*
 * Runs a 3x3 picture puzzle: the bitmap is cut into nine sprites, slotPieces records which piece
 * sits in each slot, and the board is won when that map is back in identity order. A press picks
 * the slot under it, moves refresh a drag offset, and the per-frame update a(float) moves the
 * raised piece. Releasing only clears dragging, so the next update calls placePiece to swap or
 * snap back. onEnter starts the per-frame update and a once-a-second clock; solving pauses both,
 * shows the full image and adds to a stored counter.
 */
package com.alralio.talking.spitfire.scene;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Random;

import org.cocos2d.a.i;
import org.cocos2d.f.j;
import org.cocos2d.opengl.CCTexture2D;

import com.alralio.talking.spitfire.config.GameConfig;
import com.alralio.talking.spitfire.config.ScalingMenuItem;
import com.alralio.talking.spitfire.core.AdController;
import com.alralio.talking.spitfire.core.PreferenceStore;
import com.alralio.talking.spitfire.scene.util.ValueCodec;

public class PuzzleLayer extends org.cocos2d.d.b implements i{
	private static final int PIECES = 9;

	private j winImage;
	private ArrayList<j> pieces;
	private Bitmap bitmap;
	private Random random;

	private org.cocos2d.f.d winLabel,stepLabel,timeLabel,stepTitleLabel,timeTitleLabel;
	/**
	 * Set only once solved, so a touch on the shown full image can tell the win screen from the
	 * preview opened by ccsview.
	 */
	private boolean finished;
	private int steps,elapsedSeconds;
	private boolean dragging;
	/**
	 * Follows the dragged piece at z 10 and is parked off screen at (-100, -100) otherwise.
	 */
	private j shadowSprite;
	
	/**
	 * Slot-to-piece map: slotPieces[slot] is the index into pieces of the piece drawn in that slot.
	 * Identity order means solved. Entries only ever change by swaps, so they stay a permutation
	 * of 0..8.
	 */
	private int[] slotPieces;
	
	/**
	 * Slot i spans x from i%3*cellWidth and y from i/3*cellHeight, so slot 0 is the bottom-left
	 * cell.
	 */
	private float cellWidth;
	private float cellHeight;
	/**
	 * Slot (not piece) being dragged, or -1 for none; placePiece runs only while it is not -1.
	 */
	private int selectedIndex;
	private org.cocos2d.k.d selectedCenter;
	/**
	 * touchStart is the converted press point; touchCurrent is derived from each later point and
	 * touchStart, and the update combines it with selectedCenter to place the piece.
	 */
	private org.cocos2d.k.d touchStart;
	private org.cocos2d.k.d touchCurrent;

    /**
     * Buttons and labels share y 752 at z 3, above the top bar at z 2; only their x positions
     * scale by screenScaleX.
     */
    private void initHud(){
        ScalingMenuItem viewButton = ScalingMenuItem.create(j.a("viewpic.png",true),this, "ccsview");
        viewButton.setPosition(45.0f*GameConfig.screenScaleX,752.0f);
        viewButton.setScale(0.8f);
        ScalingMenuItem restartButton = ScalingMenuItem.create(j.a("levelrestart.png",true),this, "ccslevelrestart");
        restartButton.setPosition(120.0f*GameConfig.screenScaleX,752.0f);
        restartButton.setScale(0.8f);


        ScalingMenuItem closeButton = ScalingMenuItem.create(j.a("close.png",true),this, "ccsclose");
        closeButton.setPosition(440.0f*GameConfig.screenScaleX,752.0f);
        closeButton.setScale(0.8f);


        org.cocos2d.e.a_2 menu = org.cocos2d.e.a_2.a(new org.cocos2d.e.c[]{viewButton,restartButton, closeButton});
        menu.setAnchorPoint(0, 0);
        menu.setPosition(0, 0);
        addChild(menu,3);
        this.stepTitleLabel= org.cocos2d.f.d.a("step:", "Arial",24);
        this.stepTitleLabel.setColor(org.cocos2d.k.i.a);
        this.stepTitleLabel.setPosition(GameConfig.screenScaleX*( 220), 752.0f);
        this.addChild(this.stepTitleLabel,3);

        this.stepLabel=org.cocos2d.f.d.a(String.format("%d",steps), "KeiserSousa.ttf", 24);
        this.stepLabel.setPosition( GameConfig.screenScaleX*(250), 752.0f);
        this.addChild(this.stepLabel,3);


        this.timeTitleLabel= org.cocos2d.f.d.a("time:", "Arial", 24);
        this.timeTitleLabel.setColor(org.cocos2d.k.i.a);
        this.timeTitleLabel.setPosition(GameConfig.screenScaleX*(320), 752.0f);
        this.addChild(this.timeTitleLabel,3);
        // elapsedSeconds is still 0 here, so the clock starts as 00:00.
        int minute=elapsedSeconds/60;
        int second=elapsedSeconds%60;
        this.timeLabel=org.cocos2d.f.d.a(String.format("%02d:%02d",minute,second), "KeiserSousa.ttf", 24);
        this.timeLabel.setPosition( GameConfig.screenScaleX*(370), 752.0f);
        this.addChild(this.timeLabel,3);

	
	}

	/**
	 * Order matters: shuffle reads slotPieces from initOrder and the pieces and cell sizes from
	 * initPuzzle.
	 */
	public PuzzleLayer(Bitmap bitmap) {
        initFields(bitmap);
        resetDrag();

		initBackground();
		initHud();

		
		initOrder();
        initPuzzle(bitmap);

		// Shuffles again whenever the result is already solved, so play never starts on a won
		// board.
		do {
			shuffle();
		} while (isSolved());

	}

    private void initFields(Bitmap bitmap){
        random = new Random();
        finished = false;
        this.bitmap = bitmap;


    }
    private void initPuzzle(Bitmap bitmap){
        winImage = j.a(bitmap);
        winImage.setPosition(240, 400);
        addChild(winImage, 4);
        winImage.setVisible(false);
        winLabel = org.cocos2d.f.d.a("You have Win!", "KeiserSousa.ttf", 48);
        addChild(winLabel, 5);
        winLabel.setPosition(240, 560);
        winLabel.setVisible(false);
        // Three rows share the image height minus 92. For a 480x800 image each cell is 160 by 236.
        cellWidth = winImage.getBoundingBox().b.a / 3;
        cellHeight = (winImage.getBoundingBox().b.b-92) / 3;


        CCTexture2D texture= winImage.i();
        pieces = new ArrayList<j>();
        // Piece i takes texture column i%3 and row 2 - i/3, while slot i is placed at row i/3
        // counting upward. In identity order piece i therefore lands in slot i.
        for (int i = 0; i < PIECES; i++) {
            j piece = j.a(texture,org.cocos2d.k.e
                    .a(i % 3 * cellWidth, (2 - i / 3) * cellHeight, cellWidth, cellHeight));
            pieces.add(piece);
            this.addChild(piece);
        }


        shadowSprite = j.a("pintushadw.png",true);
        shadowSprite.setPosition(-100, -100);
        addChild(shadowSprite, 10);
    }
    /**
     * Checks each slot's cell against the converted touch point and keeps the first match. A point
     * matching no cell leaves dragging false and selectedIndex -1. With 160x236 cells, slot 4
     * gives selectedCenter (240, 354).
     */
    private void pickPiece(org.cocos2d.k.d touchPoint){
        for (int i = 0; i < PIECES; i++) {
            float xPosition = i % 3 * cellWidth;
            float yPosition = i / 3 * cellHeight;
            if (org.cocos2d.k.e.a(org.cocos2d.k.e.a(xPosition, yPosition, cellWidth, cellHeight), touchPoint)) {
                selectedIndex = i;
                touchStart = touchPoint;
                selectedCenter = org.cocos2d.k.d.c(xPosition + cellWidth
                        / 2, yPosition + cellHeight / 2);
                dragging = true;
                break;
            }
        }
    }
    /**
     * After this the update neither drags nor places anything until a new press finds a slot.
     */
    private void resetDrag(){
        dragging = false;
        selectedIndex = -1;
        selectedCenter = org.cocos2d.k.d.b();
        touchStart = org.cocos2d.k.d.b();
        touchCurrent = org.cocos2d.k.d.b();
    }
    /**
     * Each slot swaps with a random slot from the full range, so the result can be the identity
     * order, which the constructor shuffles again.
     */
    private void shuffle(){
        for (int i = 0; i < PIECES; i++) {
            int j = random.nextInt(PIECES);
            int a = slotPieces[i];
            slotPieces[i] = slotPieces[j];
            slotPieces[j] = a;
        }
        for (int i = 0; i < PIECES; i++) {
            int index = slotPieces[i];
            j pic = pieces
                    .get(index);
            float x = i % 3 * cellWidth + cellWidth / 2;
            float y = i / 3 * cellHeight + cellHeight / 2;
            pic.setPosition(x, y);

        }
    }
    /**
     * Identity map, which isSolved treats as the solved board.
     */
    private void initOrder(){
        slotPieces = new int[PIECES];
        for (int i = 0; i < PIECES; i++) {
            slotPieces[i] = i;
        }
    }

	/**
	 * The background at z -1 sits under the pieces at z 0. The top bar hangs from its top-left
	 * corner at (0, 800) at z 2, under the HUD.
	 */
	private void initBackground() {

		j bg = j
				.a("default_background.jpg");
		bg.setPosition(240, 400);
		addChild(bg, -1);
		bg = j
				.a("top_bg.png");
		bg.setAnchorPoint(0, 1);
		bg.setPosition(0, 800);
		addChild(bg, 2);


	}

	/**
	 * Same state change as the close button.
	 */
	private void returnToMenu() {
		AdController.getInstance().setState(4);
	}

	/**
	 * True only when every slot i holds piece i. The update checks it each frame.
	 */
	private boolean isSolved() {
		boolean win = true;
		for (int i = 0; i < PIECES; i++) {
			if (i != slotPieces[i]) {
				win = false;
				break;
			}
		}
		return win;
	}

	/**
	 * Finds the slot under the dragged piece's current position; a drop on its own slot or outside
	 * the grid snaps it back without counting a step. Otherwise the two pieces trade places. For
	 * example, slot 0 holding piece 3 dropped on slot 4 holding piece 7 leaves slotPieces[4] = 3
	 * and slotPieces[0] = 7, and adds one step.
	 */
	private void placePiece() {
		// Find target index
		int index = slotPieces[selectedIndex];
        j piece = pieces.get(index);
		org.cocos2d.k.d position = piece.getPosition();

		int targetIndex = -1;
		for (int i = 0; i < PIECES; i++) {
			float xPosition = i % 3 * cellWidth;
			float yPosition = i / 3 * cellHeight;
			if (org.cocos2d.k.e.a(org.cocos2d.k.e.a(xPosition, yPosition, cellWidth, cellHeight), position)) {
				targetIndex = i;
				break;
			}

		}

		if (targetIndex == selectedIndex || targetIndex == -1) {
            piece.setPosition(org.cocos2d.k.d.c(selectedIndex % 3 * cellWidth + cellWidth / 2,
                    selectedIndex / 3 * cellHeight + cellHeight / 2));
		} else {
			int targetNum = slotPieces[targetIndex];

            piece.setPosition(org.cocos2d.k.d.c(targetIndex% 3 * cellWidth + cellWidth/2,targetIndex / 3 * cellHeight + cellHeight / 2));
            j targetPiece = this.pieces
					.get(targetNum);
            targetPiece.setPosition(org.cocos2d.k.d.c(selectedIndex% 3 * cellWidth + cellWidth/2,selectedIndex / 3 * cellHeight + cellHeight / 2));

			// Exchange numbers
			slotPieces[targetIndex] = index;
			slotPieces[selectedIndex] = targetNum;

			steps++;
			this.stepLabel
					.a(String.format("%d", steps));
		}
		// Returns the piece to z 0 after the update raised it to 1 while dragging.
		this.reorderChild(piece, 0);

		// Clearing selectedIndex keeps the next update from placing the piece again.
		this.resetDrag();
	}

	/**
	 * Runs every frame once onEnter schedules this layer. While dragging, the piece is raised and
	 * the shadow follows it. Once the press has ended with a slot still selected, the drop is
	 * handled here rather than in ccTouchesEnded.
	 */
	@Override
	public void a(float f) {

		if (isSolved()) {
			finished = true;
			winImage.setVisible(true);
			winLabel.setVisible(true);
			// Pausing stops further updates and the clock, so the reward below is applied once per
			// solve.
			pauseSchedulerAndActions();

			// Reward the solved puzzle and sometimes show an interstitial
			GameConfig.lockTimerC
					.setValue(GameConfig.lockTimerC.getValue() + 9);
			// For example, a counter at 20 becomes 29 and is stored encoded under the key qsedx.
			PreferenceStore.getInstance().put("qsedx",
					ValueCodec.encode(GameConfig.lockTimerC.getValue()));
			// nextInt(2) is 0 or 1, so an interstitial is requested on about half of the solves.
			if(random.nextInt(2) == 1){
				AdController.getInstance().sendInterstitial();
			}
		} else {
			if (dragging && selectedIndex != -1) {
				int index = slotPieces[selectedIndex];
				j piece = pieces.get(index);

				this.reorderChild(piece, 1);
				org.cocos2d.k.d position = org.cocos2d.k.d.b(selectedCenter, touchCurrent);
				piece.setPosition(position);
				this.shadowSprite.setPosition(piece.getPosition());
			} else {
				if (selectedIndex != -1) {
					placePiece();
				}
			}
		}
	}

	/**
	 * If the full image is showing, it is either the ccsview preview, which a touch hides and
	 * rescales to 1, or the win screen, which a touch leaves. The screen point is converted
	 * through the director before pickPiece, matching the cell coordinates used there.
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent ev) {

		if (winImage.getVisible()) {
			if (!finished) {
				winImage.setVisible(false);
				winImage.setScale(1.0f);
			} else {
				returnToMenu();

			}
		}
		float x = ev.getX();
		float y = ev.getY();
		org.cocos2d.k.d touchPoint = org.cocos2d.k.d.c(x, y);
		org.cocos2d.f.c director = org.cocos2d.f.c.e();
		org.cocos2d.k.d glPoint = director.a(touchPoint);
		pickPiece(glPoint);
		return true;
	}

	/**
	 * Only ends the drag; the piece stays selected so the next update swaps it or snaps it back.
	 */
	@Override
	public boolean ccTouchesEnded(MotionEvent ev) {
		dragging = false;
		shadowSprite.setPosition(-100, -100);

		return true;
	}

	/**
	 * Ignored unless the press landed on a slot.
	 */
	@Override
	public boolean ccTouchesMoved(MotionEvent ev) {
		if (dragging) {
			float x = ev.getX();
			float y = ev.getY();
			org.cocos2d.k.d touchPoint = org.cocos2d.k.d.c(x, y);
			org.cocos2d.f.c director = org.cocos2d.f.c.e();
			org.cocos2d.k.d glPoint = director.a(touchPoint);
			touchCurrent = org.cocos2d.k.d.c(glPoint, touchStart);
		}
		return true;
	}

	public void ccsclose(Object obj){

        AdController.getInstance().setState(4);
	}
	/**
	 * Passes the same bitmap to AdController.showBitmap, the call StoryLayer makes with its
	 * composed image.
	 */
	public void ccslevelrestart(Object obj){

        AdController.getInstance().showBitmap(bitmap);
	}
	/**
	 * Runs once a second from onEnter's schedule; 125 seconds shows 02:05.
	 */
	public void ccsupdatatime(float f){
	    elapsedSeconds++;
        int minute=elapsedSeconds/60;
        int second=elapsedSeconds%60;
        this.timeLabel
                .a(String.format("%02d:%02d", minute,second));

	
	
	}
	/**
	 * Shows the full image at 0.75 scale as a preview. finished stays false, so the next touch
	 * hides it.
	 */
	public void ccsview(Object obj){
        winImage.setScale(0.75f);
        winImage.setVisible(true);

	}
	
	
	@Override
	public void onEnter() {
		super.onEnter();
		a(true);
        schedule(this);

		schedule("ccsupdatatime", 1);
	}
	/**
	 * Stops both schedules before dropping the bitmap and the piece list.
	 */
	@Override
	public void onExit() {
		super.onExit();
        unschedule(this);
        unschedule("ccsupdatatime");

        this.bitmap=null;
        this.pieces.clear();
        this.pieces=null;
	
	}
	

}
