/*
 * Runs the game's front menu as one scene with four states kept in GameControl.menu_status: the
 * main menu, an about page, a turntable of four maps, and a grid of eight levels for the front
 * map. Touches enter through keyAction, which hands them to the handler for the current state.
 * logicRun advances the timers and the turntable easing, and paint draws the current state with
 * the tip and the transition layer on top. loadingData must run before any of these, because it
 * loads the images, builds the buttons and cells, and reads the save rows from DB.db. The drag
 * handler, the snap in checkToRoteNum, mapLogic, paint and the level buttons all share roteNum,
 * toRoteNum and selectIndex.
 */
package com.zalvetro.scenes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.T;
import com.gameFrame.controller.IScene;
import com.gameFrame.controller.JPoint;
import com.gameFrame.controller.TouchEvent;
import com.gameFrame.controls.ImagesButton;
import com.gameFrame.controls.JJButton;
import com.gameFrame.pic.Pic;
import com.gameFrame.util.M;
import com.zalvetro.control.GameControl;
import com.zalvetro.control.PS;
import com.zalvetro.db.DB;
import com.zalvetro.object.controller.LayerSelect;
import com.zalvetro.object.controller.MusicButton;
import com.zalvetro.object.controller.SoundButton;
import com.zalvetro.object.data.GameData;
import com.zalvetro.object.parts.SelectCell;
import com.zalvetro.object.parts.SortComparator;
import com.zalvetro.object.sprite.MenuSprite;
import com.zalvetro.object.ui.MenuSetButton;
import com.zalvetro.sound.MUAU;
import com.zalvetro.sound.MuAuPlayer;
import com.zalvetro.tool.ShareCtrl;
import com.zalvetro.zwdzxgs.GameMainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class GameMenuScene extends IScene {

	private MenuSetButton munuButton;
	/**
	 * lBackButton returns from the about page and sits at (4,4). backButton sits at (7,406) and
	 * serves both the map turntable and the level grid, so what it does depends on the state.
	 */
	private JJButton lBackButton;
	private JJButton backButton;
	private JJButton startButton;
	private ImagesButton shopButton;
	private MusicButton musicButton;
	private SoundButton effButton;

	/**
	 * Eight level buttons, laid out 2 rows by 4 in loadingImage; their levels come from the save
	 * row of selectIndex.
	 */
	private LayerSelect[] layerSelectButn;
	// points on the rotation path of the map cells: x, y, scale
	private float[][] position = { { 400, 315.702f, 1 },
			{ 403.141f, 315.684f, 1 }, { 406.282f, 315.631f, 1 },
			{ 409.420f, 315.543f, 1 }, { 412.556f, 315.420f, 1 },
			{ 415.688f, 315.261f, 1 }, { 418.815f, 315.068f, 1 },
			{ 421.936f, 314.839f, 1 }, { 425.051f, 314.576f, 1 },
			{ 428.158f, 314.277f, 1 }, { 431.257f, 313.944f, 1 },
			{ 434.346f, 313.576f, 1 }, { 437.424f, 313.173f, 0.99f },
			{ 440.491f, 312.736f, 0.99f }, { 443.546f, 312.265f, 0.99f },
			{ 446.587f, 311.759f, 0.99f }, { 449.615f, 311.220f, 0.99f },
			{ 452.627f, 310.646f, 0.99f }, { 455.623f, 310.039f, 0.99f },
			{ 458.602f, 309.398f, 0.99f }, { 461.564f, 308.724f, 0.98f },
			{ 464.506f, 308.017f, 0.98f }, { 467.429f, 307.277f, 0.98f },
			{ 470.332f, 306.504f, 0.98f }, { 473.213f, 305.699f, 0.98f },
			{ 476.071f, 304.861f, 0.97f }, { 478.907f, 303.992f, 0.97f },
			{ 481.718f, 303.091f, 0.97f }, { 484.505f, 302.159f, 0.97f },
			{ 487.266f, 301.195f, 0.97f }, { 490.000f, 300.201f, 0.96f },
			{ 492.707f, 299.176f, 0.96f }, { 495.385f, 298.121f, 0.96f },
			{ 498.035f, 297.036f, 0.96f }, { 500.655f, 295.921f, 0.95f },
			{ 503.244f, 294.777f, 0.95f }, { 505.801f, 293.605f, 0.95f },
			{ 508.327f, 292.404f, 0.95f }, { 510.819f, 291.174f, 0.94f },
			{ 513.278f, 289.917f, 0.94f }, { 515.702f, 288.633f, 0.94f },
			{ 518.091f, 287.321f, 0.93f }, { 520.444f, 285.983f, 0.93f },
			{ 522.760f, 284.619f, 0.93f }, { 525.039f, 283.229f, 0.92f },
			{ 527.279f, 281.814f, 0.92f }, { 529.481f, 280.373f, 0.92f },
			{ 531.644f, 278.908f, 0.91f }, { 533.766f, 277.420f, 0.91f },
			{ 535.848f, 275.907f, 0.91f }, { 537.888f, 274.372f, 0.90f },
			{ 539.886f, 272.813f, 0.90f }, { 541.842f, 271.233f, 0.90f },
			{ 543.754f, 269.631f, 0.89f }, { 545.623f, 268.008f, 0.89f },
			{ 547.447f, 266.364f, 0.89f }, { 549.227f, 264.700f, 0.88f },
			{ 550.961f, 263.016f, 0.88f }, { 552.649f, 261.313f, 0.87f },
			{ 554.290f, 259.591f, 0.87f }, { 555.885f, 257.851f, 0.87f },
			{ 557.432f, 256.093f, 0.86f }, { 558.931f, 254.319f, 0.86f },
			{ 560.381f, 252.528f, 0.85f }, { 561.783f, 250.720f, 0.85f },
			{ 563.135f, 248.898f, 0.84f }, { 564.438f, 247.060f, 0.84f },
			{ 565.691f, 245.208f, 0.84f }, { 566.893f, 243.343f, 0.83f },
			{ 568.044f, 241.464f, 0.83f }, { 569.145f, 239.572f, 0.82f },
			{ 570.193f, 237.669f, 0.82f }, { 571.190f, 235.754f, 0.81f },
			{ 572.135f, 233.828f, 0.81f }, { 573.027f, 231.892f, 0.80f },
			{ 573.867f, 229.946f, 0.80f }, { 574.653f, 227.991f, 0.80f },
			{ 575.387f, 226.027f, 0.79f }, { 576.067f, 224.056f, 0.79f },
			{ 576.693f, 222.077f, 0.78f }, { 577.265f, 220.091f, 0.78f },
			{ 577.784f, 218.100f, 0.77f }, { 578.248f, 216.103f, 0.77f },
			{ 578.658f, 214.100f, 0.76f }, { 579.014f, 212.094f, 0.76f },
			{ 579.315f, 210.084f, 0.75f }, { 579.562f, 208.071f, 0.75f },
			{ 579.753f, 206.055f, 0.74f }, { 579.890f, 204.038f, 0.74f },
			{ 579.973f, 202.019f, 0.74f }, { 580.000f, 200.000f, 0.73f },
			{ 579.973f, 197.981f, 0.73f }, { 579.890f, 195.962f, 0.72f },
			{ 579.753f, 193.945f, 0.72f }, { 579.562f, 191.929f, 0.71f },
			{ 579.315f, 189.916f, 0.71f }, { 579.014f, 187.906f, 0.70f },
			{ 578.658f, 185.900f, 0.70f }, { 578.248f, 183.897f, 0.69f },
			{ 577.784f, 181.900f, 0.69f }, { 577.265f, 179.909f, 0.68f },
			{ 576.693f, 177.923f, 0.68f }, { 576.067f, 175.944f, 0.67f },
			{ 575.387f, 173.973f, 0.67f }, { 574.653f, 172.009f, 0.67f },
			{ 573.867f, 170.054f, 0.66f }, { 573.027f, 168.108f, 0.66f },
			{ 572.135f, 166.172f, 0.65f }, { 571.190f, 164.246f, 0.65f },
			{ 570.193f, 162.331f, 0.64f }, { 569.145f, 160.428f, 0.64f },
			{ 568.044f, 158.536f, 0.63f }, { 566.893f, 156.657f, 0.63f },
			{ 565.691f, 154.792f, 0.63f }, { 564.438f, 152.940f, 0.62f },
			{ 563.135f, 151.102f, 0.62f }, { 561.783f, 149.280f, 0.61f },
			{ 560.381f, 147.472f, 0.61f }, { 558.931f, 145.681f, 0.60f },
			{ 557.432f, 143.907f, 0.60f }, { 555.885f, 142.149f, 0.60f },
			{ 554.290f, 140.409f, 0.59f }, { 552.649f, 138.687f, 0.59f },
			{ 550.961f, 136.984f, 0.58f }, { 549.227f, 135.300f, 0.58f },
			{ 547.447f, 133.636f, 0.58f }, { 545.623f, 131.992f, 0.57f },
			{ 543.754f, 130.369f, 0.57f }, { 541.842f, 128.767f, 0.56f },
			{ 539.886f, 127.187f, 0.56f }, { 537.888f, 125.628f, 0.56f },
			{ 535.848f, 124.093f, 0.55f }, { 533.766f, 122.580f, 0.55f },
			{ 531.644f, 121.092f, 0.55f }, { 529.481f, 119.627f, 0.54f },
			{ 527.279f, 118.186f, 0.54f }, { 525.039f, 116.771f, 0.54f },
			{ 522.760f, 115.381f, 0.53f }, { 520.444f, 114.017f, 0.53f },
			{ 518.091f, 112.679f, 0.53f }, { 515.702f, 111.367f, 0.52f },
			{ 513.278f, 110.083f, 0.52f }, { 510.819f, 108.826f, 0.52f },
			{ 508.327f, 107.596f, 0.52f }, { 505.801f, 106.395f, 0.51f },
			{ 503.244f, 105.223f, 0.51f }, { 500.655f, 104.079f, 0.51f },
			{ 498.035f, 102.964f, 0.50f }, { 495.385f, 101.879f, 0.50f },
			{ 492.707f, 100.824f, 0.50f }, { 490.000f, 99.799f, 0.50f },
			{ 487.266f, 98.805f, 0.49f }, { 484.505f, 97.841f, 0.49f },
			{ 481.718f, 96.909f, 0.49f }, { 478.907f, 96.008f, 0.49f },
			{ 476.071f, 95.139f, 0.49f }, { 473.213f, 94.301f, 0.48f },
			{ 470.332f, 93.496f, 0.48f }, { 467.429f, 92.723f, 0.48f },
			{ 464.506f, 91.983f, 0.48f }, { 461.564f, 91.276f, 0.48f },
			{ 458.602f, 90.602f, 0.48f }, { 455.623f, 89.961f, 0.47f },
			{ 452.627f, 89.354f, 0.47f }, { 449.615f, 88.780f, 0.47f },
			{ 446.587f, 88.241f, 0.47f }, { 443.546f, 87.735f, 0.47f },
			{ 440.491f, 87.264f, 0.47f }, { 437.424f, 86.827f, 0.47f },
			{ 434.346f, 86.424f, 0.47f }, { 431.257f, 86.056f, 0.47f },
			{ 428.158f, 85.723f, 0.46f }, { 425.051f, 85.424f, 0.46f },
			{ 421.936f, 85.161f, 0.46f }, { 418.815f, 84.932f, 0.46f },
			{ 415.688f, 84.739f, 0.46f }, { 412.556f, 84.580f, 0.46f },
			{ 409.420f, 84.457f, 0.46f }, { 406.282f, 84.369f, 0.46f },
			{ 403.141f, 84.316f, 0.46f }, { 400.000f, 84.298f, 0.46f },
			{ 396.859f, 84.316f, 0.46f }, { 393.718f, 84.369f, 0.46f },
			{ 390.580f, 84.457f, 0.46f }, { 387.444f, 84.580f, 0.46f },
			{ 384.312f, 84.739f, 0.46f }, { 381.185f, 84.932f, 0.46f },
			{ 378.064f, 85.161f, 0.46f }, { 374.949f, 85.424f, 0.46f },
			{ 371.842f, 85.723f, 0.46f }, { 368.743f, 86.056f, 0.47f },
			{ 365.654f, 86.424f, 0.47f }, { 362.576f, 86.827f, 0.47f },
			{ 359.509f, 87.264f, 0.47f }, { 356.454f, 87.735f, 0.47f },
			{ 353.413f, 88.241f, 0.47f }, { 350.385f, 88.780f, 0.47f },
			{ 347.373f, 89.354f, 0.47f }, { 344.377f, 89.961f, 0.47f },
			{ 341.398f, 90.602f, 0.48f }, { 338.436f, 91.276f, 0.48f },
			{ 335.494f, 91.983f, 0.48f }, { 332.571f, 92.723f, 0.48f },
			{ 329.668f, 93.496f, 0.48f }, { 326.787f, 94.301f, 0.48f },
			{ 323.929f, 95.139f, 0.49f }, { 321.093f, 96.008f, 0.49f },
			{ 318.282f, 96.909f, 0.49f }, { 315.495f, 97.841f, 0.49f },
			{ 312.734f, 98.805f, 0.49f }, { 310.000f, 99.799f, 0.50f },
			{ 307.293f, 100.824f, 0.50f }, { 304.615f, 101.879f, 0.50f },
			{ 301.965f, 102.964f, 0.50f }, { 299.345f, 104.079f, 0.51f },
			{ 296.756f, 105.223f, 0.51f }, { 294.199f, 106.395f, 0.51f },
			{ 291.673f, 107.596f, 0.52f }, { 289.181f, 108.826f, 0.52f },
			{ 286.722f, 110.083f, 0.52f }, { 284.298f, 111.367f, 0.52f },
			{ 281.909f, 112.679f, 0.53f }, { 279.556f, 114.017f, 0.53f },
			{ 277.240f, 115.381f, 0.53f }, { 274.961f, 116.771f, 0.54f },
			{ 272.721f, 118.186f, 0.54f }, { 270.519f, 119.627f, 0.54f },
			{ 268.356f, 121.092f, 0.55f }, { 266.234f, 122.580f, 0.55f },
			{ 264.152f, 124.093f, 0.55f }, { 262.112f, 125.628f, 0.56f },
			{ 260.114f, 127.187f, 0.56f }, { 258.158f, 128.767f, 0.56f },
			{ 256.246f, 130.369f, 0.57f }, { 254.377f, 131.992f, 0.57f },
			{ 252.553f, 133.636f, 0.58f }, { 250.773f, 135.300f, 0.58f },
			{ 249.039f, 136.984f, 0.58f }, { 247.351f, 138.687f, 0.59f },
			{ 245.710f, 140.409f, 0.59f }, { 244.115f, 142.149f, 0.60f },
			{ 242.568f, 143.907f, 0.60f }, { 241.069f, 145.681f, 0.60f },
			{ 239.619f, 147.472f, 0.61f }, { 238.217f, 149.280f, 0.61f },
			{ 236.865f, 151.102f, 0.62f }, { 235.562f, 152.940f, 0.62f },
			{ 234.309f, 154.792f, 0.63f }, { 233.107f, 156.657f, 0.63f },
			{ 231.956f, 158.536f, 0.63f }, { 230.855f, 160.428f, 0.64f },
			{ 229.807f, 162.331f, 0.64f }, { 228.810f, 164.246f, 0.65f },
			{ 227.865f, 166.172f, 0.65f }, { 226.973f, 168.108f, 0.66f },
			{ 226.133f, 170.054f, 0.66f }, { 225.347f, 172.009f, 0.67f },
			{ 224.613f, 173.973f, 0.67f }, { 223.933f, 175.944f, 0.67f },
			{ 223.307f, 177.923f, 0.68f }, { 222.735f, 179.909f, 0.68f },
			{ 222.216f, 181.900f, 0.69f }, { 221.752f, 183.897f, 0.69f },
			{ 221.342f, 185.900f, 0.70f }, { 220.986f, 187.906f, 0.70f },
			{ 220.685f, 189.916f, 0.71f }, { 220.438f, 191.929f, 0.71f },
			{ 220.247f, 193.945f, 0.72f }, { 220.110f, 195.962f, 0.72f },
			{ 220.027f, 197.981f, 0.73f }, { 220.000f, 200.000f, 0.73f },
			{ 220.027f, 202.019f, 0.74f }, { 220.110f, 204.038f, 0.74f },
			{ 220.247f, 206.055f, 0.74f }, { 220.438f, 208.071f, 0.75f },
			{ 220.685f, 210.084f, 0.75f }, { 220.986f, 212.094f, 0.76f },
			{ 221.342f, 214.100f, 0.76f }, { 221.752f, 216.103f, 0.77f },
			{ 222.216f, 218.100f, 0.77f }, { 222.735f, 220.091f, 0.78f },
			{ 223.307f, 222.077f, 0.78f }, { 223.933f, 224.056f, 0.79f },
			{ 224.613f, 226.027f, 0.79f }, { 225.347f, 227.991f, 0.80f },
			{ 226.133f, 229.946f, 0.80f }, { 226.973f, 231.892f, 0.80f },
			{ 227.865f, 233.828f, 0.81f }, { 228.810f, 235.754f, 0.81f },
			{ 229.807f, 237.669f, 0.82f }, { 230.855f, 239.572f, 0.82f },
			{ 231.956f, 241.464f, 0.83f }, { 233.107f, 243.343f, 0.83f },
			{ 234.309f, 245.208f, 0.84f }, { 235.562f, 247.060f, 0.84f },
			{ 236.865f, 248.898f, 0.84f }, { 238.217f, 250.720f, 0.85f },
			{ 239.619f, 252.528f, 0.85f }, { 241.069f, 254.319f, 0.86f },
			{ 242.568f, 256.093f, 0.86f }, { 244.115f, 257.851f, 0.87f },
			{ 245.710f, 259.591f, 0.87f }, { 247.351f, 261.313f, 0.87f },
			{ 249.039f, 263.016f, 0.88f }, { 250.773f, 264.700f, 0.88f },
			{ 252.553f, 266.364f, 0.89f }, { 254.377f, 268.008f, 0.89f },
			{ 256.246f, 269.631f, 0.89f }, { 258.158f, 271.233f, 0.90f },
			{ 260.114f, 272.813f, 0.90f }, { 262.112f, 274.372f, 0.90f },
			{ 264.152f, 275.907f, 0.91f }, { 266.234f, 277.420f, 0.91f },
			{ 268.356f, 278.908f, 0.91f }, { 270.519f, 280.373f, 0.92f },
			{ 272.721f, 281.814f, 0.92f }, { 274.961f, 283.229f, 0.92f },
			{ 277.240f, 284.619f, 0.93f }, { 279.556f, 285.983f, 0.93f },
			{ 281.909f, 287.321f, 0.93f }, { 284.298f, 288.633f, 0.94f },
			{ 286.722f, 289.917f, 0.94f }, { 289.181f, 291.174f, 0.94f },
			{ 291.673f, 292.404f, 0.95f }, { 294.199f, 293.605f, 0.95f },
			{ 296.756f, 294.777f, 0.95f }, { 299.345f, 295.921f, 0.95f },
			{ 301.965f, 297.036f, 0.96f }, { 304.615f, 298.121f, 0.96f },
			{ 307.293f, 299.176f, 0.96f }, { 310.000f, 300.201f, 0.96f },
			{ 312.734f, 301.195f, 0.97f }, { 315.495f, 302.159f, 0.97f },
			{ 318.282f, 303.091f, 0.97f }, { 321.093f, 303.992f, 0.97f },
			{ 323.929f, 304.861f, 0.97f }, { 326.787f, 305.699f, 0.98f },
			{ 329.668f, 306.504f, 0.98f }, { 332.571f, 307.277f, 0.98f },
			{ 335.494f, 308.017f, 0.98f }, { 338.436f, 308.724f, 0.98f },
			{ 341.398f, 309.398f, 0.99f }, { 344.377f, 310.039f, 0.99f },
			{ 347.373f, 310.646f, 0.99f }, { 350.385f, 311.220f, 0.99f },
			{ 353.413f, 311.759f, 0.99f }, { 356.454f, 312.265f, 0.99f },
			{ 359.509f, 312.736f, 0.99f }, { 362.576f, 313.173f, 0.99f },
			{ 365.654f, 313.576f, 1.00f }, { 368.743f, 313.944f, 1.00f },
			{ 371.842f, 314.277f, 1.00f }, { 374.949f, 314.576f, 1.00f },
			{ 378.064f, 314.839f, 1.00f }, { 381.185f, 315.068f, 1.00f },
			{ 384.312f, 315.261f, 1.00f }, { 387.444f, 315.420f, 1.00f },
			{ 390.580f, 315.543f, 1.00f }, { 393.718f, 315.631f, 1.00f },
			{ 396.859f, 315.684f, 1.00f } };
	/**
	 * Bitmap ids for the four map cells, indexed by cell index: selectImage for unlocked maps and
	 * selectedImage for locked ones.
	 */
	private int[] selectImage = new int[] { 4, 5, 6, 7 };
	private int[] selectedImage = new int[] { 8, 9, 10, 11 };
	/**
	 * Pointer index of the touch driving the current turntable drag, or -1 when no drag is
	 * tracked.
	 */
	private int teIndex = -1;
	/**
	 * isTip keeps the shop tip on screen; isTipShow decides whether its blinking image is drawn in
	 * the current phase.
	 */
	private boolean isTip;
	private boolean isTipShow;

	/**
	 * Map cells kept in paint order. They are re-sorted with sortComparator after every move, so
	 * later entries draw over earlier ones.
	 */
	private ArrayList<SelectCell> cellList = new ArrayList<SelectCell>(4);
	/**
	 * Bitmap ids of the four main-menu options. menuIndex picks one, and the start button acts on
	 * it by position: 0 opens the map, 1 the web page, 2 the about page, 3 exits.
	 */
	private int[] imgIndex = new int[] { 203, 204, 208, 205 };
	private SortComparator sortComparator;
	private int menuIndex;

	private MenuSprite menuSprite;

	/**
	 * Seconds since showTip; the tip ends once this reaches 2.1.
	 */
	private float tipTimeo;

	/**
	 * Position in GameData.alpha for the tip image; tTimo below times its 0.05 s steps.
	 */
	private int tipIndex;

	private float tTimo;

	/**
	 * Last x seen during a drag. Each move measures its offset from here and then moves this
	 * point, so rotation adds up in small increments.
	 */
	private JPoint startPoint;

	/**
	 * Current turntable angle in path steps, kept in 0..359 while dragging. A snap can leave it at
	 * 360, which still wraps correctly wherever cell positions are computed.
	 */
	private int roteNum;

	/**
	 * Becomes true once the tracked touch has moved more than 10 px, which turns off cell taps for
	 * that touch.
	 */
	private boolean isMove;

	/**
	 * Angle that mapLogic eases roteNum toward. During a drag it equals roteNum; on release it
	 * becomes a multiple of 90.
	 */
	private int toRoteNum;

	/**
	 * Index of the cell in the front slot. It picks the save row for the level grid and the map
	 * type stored for play.
	 */
	private int selectIndex;

	/**
	 * One less than the number of save rows whose first entry is above -1; cells with an index up
	 * to this value are unlocked.
	 */
	private int maxIndex;

	/**
	 * Time in ms of the last cloud step in paintMenu, so clouds advance at most once per 50 ms
	 * whatever the frame rate.
	 */
	private long delay;

	/**
	 * One row per cloud: bitmap id, x, y, alpha and x step. coludScale holds each cloud's scale,
	 * one per row.
	 */
	private int[][] colud = new int[10][5];
	private float[] coludScale = new float[colud.length];

	@Override
	public void keyAction(TouchEvent event) {
		switch (GameControl.menu_status) {
		case MENU_NONE:
			switch (event.getEventTye()) {
			// Only event type 0 turns the option wheel. The left box (x 177–266, y 360–461) steps
			// back and the right box (x 509–615) steps forward, both wrapping, so stepping back
			// from 0 gives 3.
			case 0:
				if (event.point.x < 266 && event.point.x > 177
						&& event.point.y < 461 && event.point.y > 360) {
					MuAuPlayer.muaup.aupStart(MUAU.BUTTON);
					menuIndex--;
					if (menuIndex < 0) {
						menuIndex += imgIndex.length;
					}
				} else if (event.point.x < 615 && event.point.x > 509
						&& event.point.y < 461 && event.point.y > 360) {
					MuAuPlayer.muaup.aupStart(MUAU.BUTTON);
					menuIndex++;
					if (menuIndex >= imgIndex.length) {
						menuIndex -= imgIndex.length;
					}
				}

				break;
			}
			// Here and below, only result 3 from a button's keyAction is acted on.
			switch (startButton.keyAction(event)) {
			case 3:
				MuAuPlayer.muaup.aupStart(MUAU.BUTTON);
				switch (menuIndex) {
				case 0:
					setMenuStatus(GameControl.MenuStatus.TOP_MAP);
					break;
				case 1:
					GameMainActivity.activity.openWeb();
					break;
				case 2:
					setMenuStatus(GameControl.MenuStatus.MENU_ABOUT);
					break;
				case 3:
					GameMainActivity.activity.finish();
					break;
				default:
					break;
				}
				break;

			default:
				break;
			}

			// Activating munuButton calls changeView(3) without playing the button sound.
			switch (munuButton.keyAction(event)) {
			case 3:
				GameMainActivity.activity.changeView(3);
				break;

			default:
				break;
			}
			break;
		case MENU_ABOUT:
			switch (lBackButton.keyAction(event)) {
			case 3:
				MuAuPlayer.muaup.aupStart(MUAU.BUTTON);
				setMenuStatus(GameControl.MenuStatus.MENU_NONE);
				break;

			default:
				break;
			}
			break;
		case MENU_TOP:
			layerKeyAction(event);
			break;
		case TOP_MAP:
			mapKeyAction(event);
			break;
		default:
			break;
		}
	}

	/**
	 * Level grid input: back returns to the turntable, and the music and effect buttons get the
	 * event to handle themselves.
	 */
	private void layerKeyAction(TouchEvent event) {
		switch (backButton.keyAction(event)) {
		case 3:
			MuAuPlayer.muaup.aupStart(MUAU.BUTTON);
			setMenuStatus(GameControl.MenuStatus.TOP_MAP);
			break;
		}
		switch (shopButton.keyAction(event)) {
		case 3:
			MuAuPlayer.muaup.aupStart(MUAU.BUTTON);
			// When DB.db.getGmode() is 0 the shop only shows the tip; any other mode calls
			// changeView(2).
			switch (DB.db.getGmode()) {
			case 0:
				showTip();
				break;
			default:
				GameMainActivity.activity.changeView(2);
				break;
			}
			break;
		}
		musicButton.keyAction(event);
		effButton.keyAction(event);
		for (int i = 0; i < layerSelectButn.length; i++) {
			switch (layerSelectButn[i].keyAction(event)) {
			case 3:
				// A disabled level button can still report 3 but is ignored.
				if (layerSelectButn[i].isEnable) {
					MuAuPlayer.muaup.aupStart(MUAU.SEL_LAYER);
					GameData.mapTypeIndex = selectIndex;
					GameData.mapSelectIndex = i;
					// There are eight levels per map, so map 2, slot 5 gives mapIndex 21.
					GameData.mapIndex = 8 * selectIndex + i;
					GameMainActivity.activity.changeView(1);
					// Returns so that later buttons don't see the event after the view has
					// changed.
					return;
				}
				break;
			}
		}
	}

	/**
	 * Turntable input: back goes to the main menu. Otherwise the cell taps, the shop button and
	 * the drag tracking each get the event.
	 */
	private void mapKeyAction(TouchEvent event) {
		switch (backButton.keyAction(event)) {
		case 3:
			MuAuPlayer.muaup.aupStart(MUAU.BUTTON);
			setMenuStatus(GameControl.MenuStatus.MENU_NONE);
			break;
		default:
			Iterator<SelectCell> iterator = cellList.iterator();
			while (iterator.hasNext()) {
				SelectCell cell = iterator.next();
				switch (cell.keyAction(event)) {
				case 3:
					// Taps that end a drag are ignored, so rotating never opens a map.
					if (!isMove) {
						MuAuPlayer.muaup.aupStart(MUAU.BUTTON);
						// A locked cell, or one not turned to the front, still plays the click but
						// stays on this screen: the level select is the front map's.
						if (!cell.isLock && cell.index == selectIndex) {
							setMenuStatus(GameControl.MenuStatus.MENU_TOP);
							return;
						}
					}
					break;
				}
			}
			switch (shopButton.keyAction(event)) {
			case 3:
				MuAuPlayer.muaup.aupStart(MUAU.BUTTON);
				switch (DB.db.getGmode()) {
				case 0:
					showTip();
					break;
				default:
					GameMainActivity.activity.changeView(2);
					break;
				}
				break;
			}

			// Drag tracking follows one pointer. The first type 0 event claims it, and events from
			// other pointers are ignored until type 1 arrives for it.
			switch (teIndex) {
			case -1:
				switch (event.getEventTye()) {
				case 0:
					teIndex = event.touchIndex;
					startPoint = new JPoint(event.point.x, event.point.y);
					isMove = false;
					break;
				}
				break;
			default:
				if (teIndex == event.touchIndex) {
					switch (event.getEventTye()) {
					// Release stops tracking, starts the highlight fade and snaps to the nearest
					// quarter turn. This also runs after a plain tap.
					case 1:
						teIndex = -1;
						setIsLight(2);
						checkToRoteNum();
						break;
					case 2:
						float off = event.point.x - startPoint.x;
						// Moves of 10 px or less are ignored and startPoint stays put, so a slow
						// drag adds up until it passes the threshold.
						if (off > 10 || off < -10) {
							isMove = true;
							// Converts pixels to path steps: a drag across the full PS.screenw is
							// 360 steps. If PS.screenw were 800, a 40 px move would add 18; the
							// int cast drops fractions, so an 11 px move would add 4.
							roteNum += (int) (360 * off / PS.screenw);
							// Wraps into 0..position.length-1, because path entries are looked up
							// directly by index.
							while (roteNum >= position.length) {
								roteNum -= position.length;
							}
							while (roteNum < 0) {
								roteNum += position.length;
							}
							// Keeps the easing target equal to roteNum so that mapLogic does not
							// pull against the finger.
							toRoteNum = roteNum;
							startPoint.x = event.point.x;

							iterator = cellList.iterator();
							while (iterator.hasNext()) {
								SelectCell cell = iterator.next();
								// Cells sit a quarter turn apart on the path, a closed loop around
								// (400,200). Step 0 is the bottom front point (400,315.702) at
								// scale 1, step 90 is (580,200), step 180 is the top back point
								// (400,84.298) at scale 0.46, and step 270 is (220,200). With
								// roteNum 0, cell 0 is in front and cell 1 on the right.
								int roteIndex = roteNum + cell.index * 90;
								while (roteIndex >= position.length) {
									roteIndex -= position.length;
								}
								while (roteIndex < 0) {
									roteIndex += position.length;
								}
								cell.setPosition(position[roteIndex][0],
										position[roteIndex][1],
										position[roteIndex][2]);
							}
							Collections.sort(cellList, sortComparator);
							// State 1 hides the highlight overlay while dragging.
							setIsLight(1);
						}
						break;
					}
				}
				break;
			}
			break;
		}
	}

	/**
	 * Snaps to the nearest of 0, 90, 180, 270 and 360. Only a strictly smaller distance replaces
	 * the best, so ties keep the lower angle. For example, roteNum 100 gives distances 100, 10,
	 * 80, 170 and 260, so toRoteNum becomes 90.
	 */
	private void checkToRoteNum() {
		int dist0 = Math.abs(roteNum);
		int dist90 = Math.abs(roteNum - 90);
		int dist180 = Math.abs(roteNum - 180);
		int dist270 = Math.abs(roteNum - 270);
		int dist360 = Math.abs(roteNum - 360);
		int[] nums = { dist0, dist90, dist180, dist270, dist360 };
		int lIndex = 0;
		int numTemp = nums[0];
		for (int i = 1; i < nums.length; i++) {
			if (numTemp > nums[i]) {
				numTemp = nums[i];
				lIndex = i;
			}
		}
		toRoteNum = lIndex * 90;
		// A cell is in front when roteNum + index*90 wraps to 0. At 90 that is cell 3, at 180 cell
		// 2, at 270 cell 1, and 360 counts as 0.
		if (lIndex == 4) {
			lIndex = 0;
		} else if (lIndex == 1) {
			lIndex = 3;
		} else if (lIndex == 3) {
			lIndex = 1;
		}
		selectIndex = lIndex;
	}

	private int isLight;
	private int alpha;

	/**
	 * Sets the highlight state read by paintMapSelect: 0 shows the overlay, 1 hides it, and 2
	 * starts MUAU.CHANGE_SCREEN and fades the overlay in from alpha 150.
	 */
	public void setIsLight(int isLight) {
		this.isLight = isLight;
		switch (isLight) {
		case 2:
			MuAuPlayer.muaup.aupStart(MUAU.CHANGE_SCREEN);
			alpha = 150;
			break;
		}
	}

	private float xTimeo;
	private int xOffIndex;

	private boolean isEye0;
	private int eyeIndex0;
	private float eyeTime0;
	private float yTimeo;
	private int yOffIndex;
	private int eyeTimeNum0;

	@Override
	public void logicRun(float time) {
		switch (GameControl.menu_status) {
		case MENU_NONE:
			eyeTime0 += time;
			// While blinking, the eye frame rises every 0.05 s, and once past 33 it goes back to
			// 29 and the blink stops. Otherwise the next blink starts after eyeTimeNum0 seconds,
			// taken from M.getRandom(1, 3). eyeTimeNum0 starts at 0, so the first blink begins on
			// the first frame.
			if (isEye0) {
				if (eyeTime0 > 0.05) {
					eyeTime0 = 0;
					eyeIndex0++;
					if (eyeIndex0 > 33) {
						eyeIndex0 = 29;
						isEye0 = false;
					}
				}
			} else {
				if (eyeTime0 > eyeTimeNum0) {
					eyeTime0 = 0;
					eyeTimeNum0 = M.getRandom(1, 3);
					isEye0 = true;
				}
			}
			// yOffIndex and xOffIndex each step through GameData.upDownOff every 0.05 s, wrapping
			// at the end; paintMenu uses them to bob the logo and the arrows.
			yTimeo += time;
			if (yTimeo > 0.05f) {
				yTimeo = 0;
				yOffIndex++;
				if (yOffIndex >= GameData.upDownOff.length) {
					yOffIndex = 0;
				}
			}
			xTimeo += time;
			if (xTimeo > 0.05f) {
				xTimeo = 0;
				xOffIndex++;
				if (xOffIndex >= GameData.upDownOff.length) {
					xOffIndex = 0;
				}
			}
			menuSprite.run(time);
			break;
		case TOP_MAP:
			mapLogic();
			break;
		default:
			break;
		}
		if (isTip) {
			runTip(time);
		}
	}

	/**
	 * Eases roteNum toward toRoteNum by a tenth of the gap per frame, at least 5 steps, and never
	 * overshoots. A gap of 80 moves 8 and a gap of 30 moves 5; a gap of -3 computes a step of 5
	 * but is clamped to move 3.
	 */
	private void mapLogic() {
		int roteOff = roteNum - toRoteNum;
		if (roteOff > 0) {
			int sped = roteOff / 10;
			if (sped < 5) {
				sped = 5;
			}
			roteNum -= sped;
			if (roteNum < toRoteNum) {
				roteNum = toRoteNum;
			}
		} else if (roteOff < 0) {
			int sped = roteOff / 10;
			if (sped > -5) {
				sped = -5;
			}
			roteNum -= sped;
			if (roteNum > toRoteNum) {
				roteNum = toRoteNum;
			}
		}
		// roteOff is the gap measured before this frame's step, so the frame that reaches the
		// target still repositions and re-sorts the cells.
		if (roteOff != 0) {

			Iterator<SelectCell> iterator = cellList.iterator();
			while (iterator.hasNext()) {
				SelectCell cell = iterator.next();
				int roteIndex = roteNum + cell.index * 90;
				while (roteIndex >= position.length) {
					roteIndex -= position.length;
				}
				while (roteIndex < 0) {
					roteIndex += position.length;
				}
				cell.setPosition(position[roteIndex][0], position[roteIndex][1],
						position[roteIndex][2]);
			}
			Collections.sort(cellList, sortComparator);
		}
	}

	/**
	 * Ends the tip after 2.1 s. Until then, every 0.05 s tipIndex climbs through GameData.alpha
	 * while isTipShow is true, then counts back down with isTipShow false. paint draws the image
	 * only in the rising phase.
	 */
	private void runTip(float time) {
		tipTimeo += time;
		if (tipTimeo >= 2.1f) {
			isTip = false;
		}
		if (isTip) {
			tTimo += time;
			if (tTimo >= 0.05f) {
				tTimo = 0;
				if (isTipShow) {
					tipIndex++;
					if (tipIndex >= GameData.alpha.length) {
						tipIndex = GameData.alpha.length - 1;
						isTipShow = false;
					}
				} else {
					tipIndex--;
					if (tipIndex < 0) {
						tipIndex = 0;
						isTipShow = true;
					}
				}
			}
		}
	}

	/**
	 * Restarts the tip from the start of its fade, even if one is already showing.
	 */
	private void showTip() {
		tipTimeo = 0;
		tipIndex = 0;
		isTipShow = true;
		isTip = true;
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		switch (GameControl.menu_status) {
		case MENU_NONE:
			paintMenu(canvas, paint);
			munuButton.paint(canvas, paint);
			break;
		case MENU_ABOUT:
			canvas.drawBitmap(Pic.imageSrcs(0), 0, 0, paint);
			canvas.drawBitmap(Pic.imageSrcs(206), 55, -1, paint);
			T.TS.paintStringX_V(
					canvas,
					paint,
					"游戏名称:萝卜保卫战*游戏类型:策略类 *应用类型:Android*公司名称:"
							+"示例游戏工作室*客服电话:12345678900*客服邮箱:service@game.example*版本号:1.0*"
							+"免责申明:本游戏的版权归示例游戏工作室所有,游戏中的文字,图片等内容均为游戏版权所有者的个人态度或立场,"
							+ "中国电信对此不承担任何法律责任.", 170, 128, 478, 296, 0);
			lBackButton.paint(canvas, paint);
			break;
		case MENU_TOP:
			paintLayerSelect(canvas, paint);
			break;
		case TOP_MAP:
			paintMapSelect(canvas, paint);
			break;
		default:
			break;
		}
		if (isTip) {
			canvas.drawBitmap(Pic.imageSrcs(210), 142, 179, paint);
			if (isTipShow) {
				// Alpha goes back to 255 after each faded draw, because every later draw shares
				// the same Paint.
				paint.setAlpha(GameData.alpha[tipIndex]);
				canvas.drawBitmap(Pic.imageSrcs(209), 244, 200, paint);
				paint.setAlpha(255);
			}
		}
		ShareCtrl.sc.paintTransitionUI(canvas, paint);
	}

	/**
	 * Level grid: the background, the eight level buttons, then the back, shop, music and effect
	 * buttons.
	 */
	private void paintLayerSelect(Canvas canvas, Paint paint) {
		canvas.drawBitmap(Pic.imageSrcs(0), 0, 0, paint);
		for (int i = 0; i < layerSelectButn.length; i++) {
			layerSelectButn[i].paint(canvas, paint);
		}
		backButton.paint(canvas, paint);
		shopButton.paintX(canvas, paint);
		musicButton.paint(canvas, paint);
		effButton.paint(canvas, paint);
	}

	private void paintMenu(Canvas canvas, Paint paint) {
		canvas.drawBitmap(Pic.imageSrcs(14), 0, 0, paint);
		if (isEye0) {
			canvas.drawBitmap(Pic.imageSrcs(eyeIndex0), 130, 370, paint);
		} else {
			canvas.drawBitmap(Pic.imageSrcs(29), 130, 370, paint);
		}
		menuSprite.paint(canvas, paint);

		startButton.paint(canvas, paint);
		// The option image is centred on (382,409), so a bitmap 120 px wide is drawn at x 322.
		Bitmap bitmap = Pic.imageSrcs(imgIndex[menuIndex]);
		canvas.drawBitmap(bitmap, 382 - bitmap.getWidth() / 2, 409
				- bitmap.getHeight() / 2, paint);
		// The two arrows move in opposite directions by the same offset, so they bob apart and
		// back together.
		canvas.drawBitmap(Pic.imageSrcs(202),
				520 + GameData.upDownOff[xOffIndex], 389, paint);
		canvas.drawBitmap(Pic.imageSrcs(207),
				202 - GameData.upDownOff[xOffIndex], 389, paint);

		// clouds drift right; one moved past the screen respawns on the left
		boolean isMove = false;
		for (int i = 0; i < colud.length; i++) {
			canvas.save();
			canvas.scale(coludScale[i], coludScale[i], colud[i][1], colud[i][2]);
			paint.setAlpha(colud[i][3]);
			canvas.drawBitmap(Pic.imageSrcs(colud[i][0]), colud[i][1],
					colud[i][2], paint);
			paint.setAlpha(255);
			canvas.restore();
			// Movement waits for the 50 ms gate, but once one cloud moves in a pass, the local
			// isMove (not the field) lets every later cloud move too. delay is reset after the
			// loop.
			if (isMove || System.currentTimeMillis() - delay >50) {
				colud[i][1] += colud[i][4];
				isMove = true;
				// A cloud past PS.screenw + 100 gets fresh values and restarts left of x -100. Its
				// step is its scale times 5, at least 1, so scale 0.7 moves 3 px per step.
				if (colud[i][1] > PS.screenw + 100) {
					colud[i][0] = M.getRandom(34, 36);
					colud[i][1] = -100 - M.getRandom(100,360);
					colud[i][2] = M.getRandom(100);
					colud[i][3] = M.getRandom(50, 255);
					coludScale[i] = M.getRandom(10) / 10.0f;
					if (coludScale[i] < 0.2f) {
						coludScale[i] = 0.2f;
					}
					colud[i][4] = (int) (coludScale[i] * 5);
					if (colud[i][4] < 1) {
						colud[i][4] = 1;
					}
				}
			}
		}
		if (isMove) {
			delay = System.currentTimeMillis();
		}
		canvas.drawBitmap(Pic.imageSrcs(17), 176, 8, paint);
		canvas.drawBitmap(Pic.imageSrcs(165), 87,
				81 + GameData.upDownOff[yOffIndex], paint);
	}
	/**
	 * Gives each cloud starting values, with x taken from M.getRandom(PS.screenw). Scale is at
	 * least 0.2, and the initial step is scale times 4, at least 1, so scale 0.9 moves 3 px.
	 */
	private void initCould(){
		for (int i = 0; i < colud.length; i++) {
			colud[i][0] = M.getRandom(34, 36);
			colud[i][1] = M.getRandom(PS.screenw);
			colud[i][2] = M.getRandom(100);
			colud[i][3] = M.getRandom(50, 255);
			coludScale[i] = M.getRandom(10) / 10.0f;
			if (coludScale[i] < 0.2f) {
				coludScale[i] = 0.2f;
			}
			colud[i][4] = (int) (coludScale[i] * 4);
			if (colud[i][4] < 1) {
				colud[i][4] = 1;
			}
		}
	}
	/**
	 * Turntable: the cells in list order, each cell other than the front one at alpha 100, then
	 * the highlight overlay chosen by isLight, then the buttons.
	 */
	private void paintMapSelect(Canvas canvas, Paint paint) {
		canvas.drawBitmap(Pic.imageSrcs(0), 0, 0, paint);
		Iterator<SelectCell> iterator = cellList.iterator();
		while (iterator.hasNext()) {
			SelectCell cell = iterator.next();
			if (cell.index == selectIndex) {
				cell.paint(canvas, paint);
			} else {
				paint.setAlpha(100);
				cell.paint(canvas, paint);
				paint.setAlpha(255);
			}
		}

		switch (isLight) {
		case 2:
			paint.setAlpha(alpha);
			// Each frame uses alpha and then raises it by 50, so the fade draws at 150, 200 and
			// 250 and then switches to state 0, which draws at full alpha.
			alpha += 50;
			if (alpha >= 255) {
				setIsLight(0);
			}
			canvas.drawBitmap(Pic.imageSrcs(1), 380, 155, paint);
			canvas.drawBitmap(Pic.imageSrcs(12), 224, 0, paint);
			paint.setAlpha(255);
			break;
		case 0:
			canvas.drawBitmap(Pic.imageSrcs(1), 380, 155, paint);
			canvas.drawBitmap(Pic.imageSrcs(12), 224, 0, paint);
			break;
		}
		backButton.paint(canvas, paint);
		shopButton.paintX(canvas, paint);
	}

	@Override
	public void loadingData() {
		loadingImage();
		initData();
		teIndex = -1;
		eyeIndex0 = 29;
		menuSprite = new MenuSprite();
		initCould();
	}

	/**
	 * Copies the first eight entries of the save row for selectIndex into the level buttons, one
	 * per button, so the row must hold at least eight values.
	 */
	private void initData() {
		int[][] leadSave = DB.db.getLeadSave();
		int lIndex = 0;
		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < 4; j++) {
				layerSelectButn[lIndex].setLevel(leadSave[selectIndex][lIndex]);
				lIndex++;
			}
		}
	}

	@Override
	public void disingData() {
		// Passes Pic.disImage the same id list that loadingImage loaded.
		Pic.disImage(imageAsPNG);
	}

	/**
	 * Changes the shared menu state, runs that state's setup and calls
	 * ShareCtrl.sc.playTransitionUI. Entering MENU_NONE sets the eye frame to 18, entering
	 * MENU_TOP reloads the level buttons for the front map, and entering TOP_MAP drops any tracked
	 * drag.
	 */
	public void setMenuStatus(GameControl.MenuStatus menuStatus) {
		GameControl.menu_status = menuStatus;
		switch (menuStatus) {
		case MENU_ABOUT:
			break;
		case MENU_NONE:
			eyeIndex0 = 18;
			munuButton.initMenu();
			break;
		case MENU_TOP:
			initData();
			break;
		case TOP_MAP:
			teIndex = -1;
			break;
		}
		ShareCtrl.sc.playTransitionUI();
	}

	private ArrayList<Integer> imageAsPNG = new ArrayList<Integer>();

	/**
	 * Loads the scene's bitmaps first, because the buttons and cells created below take bitmaps
	 * from Pic straight away.
	 */
	private void loadingImage() {
		int[] imageNumsPNG = new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12,
				13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28,
				29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43,
				148, 149, 151, 152, 153, 154, 164, 165, 166, 183, 184, 185,
				186, 187, 202, 203, 204, 205, 206, 207, 208, 209, 210 };
		imageAsPNG.clear();
		for (int intTemp : imageNumsPNG) {
			imageAsPNG.add(intTemp);
		}
		Pic.loadImage(imageAsPNG);

		munuButton = new MenuSetButton();
		lBackButton = new JJButton(Pic.imageSrcs(2), Pic.imageSrcs(3));
		lBackButton.setPosition(4, 4);
		backButton = new JJButton(Pic.imageSrcs(2), Pic.imageSrcs(3));
		backButton.setPosition(7, 406);
		startButton = new JJButton(Pic.imageSrcs(15), Pic.imageSrcs(16));
		startButton.setPosition(271, 374);
		shopButton = new ImagesButton(13, 93, 91);
		shopButton.setPosition(709, 390, 0, 0);
		musicButton = new MusicButton();
		musicButton.setPosition(639, 10);
		effButton = new SoundButton();
		effButton.setPosition(721, 10);
		layerSelectButn = new LayerSelect[8];
		maxIndex = -1;
		int[][] leadSave = DB.db.getLeadSave();
		// Counts save rows whose first value is above -1. maxIndex starts at -1, so two such rows
		// make it 1, which unlocks cells 0 and 1.
		for (int i = 0, j = leadSave.length; i < j; i++) {
			if (leadSave[i][0] > -1) {
				maxIndex++;
			}
		}
		int lIndex = 0;
		for (int i = 0; i < 2; i++) {
			// Grid rows fall at y 93 and 248 and columns at x 130, 276, 422 and 568; the buttons
			// are numbered 1 to 8.
			int y = i * (95 + 60) + 93;
			for (int j = 0; j < 4; j++) {
				int x = j * (240 - 94) + 130;
				layerSelectButn[lIndex] = new LayerSelect(i * 4 + j + 1, x, y);
				lIndex++;
			}
		}
		cellList.clear();
		for (int i = 0; i < selectImage.length; i++) {
			Bitmap paintBitmap;
			boolean isLock;
			if (i <= maxIndex) {
				paintBitmap = Pic.imageSrcs(selectImage[i]);
				isLock = false;
			} else {
				paintBitmap = Pic.imageSrcs(selectedImage[i]);
				isLock = true;
			}
			// Initial placement uses the current roteNum, which keeps its value if the scene is
			// loaded again.
			int roteIndex = roteNum + i * 90;
			while (roteIndex >= position.length) {
				roteIndex -= position.length;
			}
			while (roteIndex < 0) {
				roteIndex += position.length;
			}
			SelectCell cell = new SelectCell(paintBitmap, i, isLock);
			cell.setPosition(position[roteIndex][0], position[roteIndex][1],
					position[roteIndex][2]);
			cellList.add(cell);
		}
		sortComparator = new SortComparator();
		// Sorted once so that the first paint already uses comparator order.
		Collections.sort(cellList, sortComparator);
	}
}
